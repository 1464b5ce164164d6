/*
 * Scripts the wizard master's talk for quest status entry 85, with a yes or no question only when
 * that quest is at stage 5. onEventRun acts on runCount: steps 1 to 3 are the plain talk with
 * random lines, while at stage 5 step 2 jumps to step 4 instead. Steps 4 to 6 show the lead-in
 * text, offer the two option labels and compare the chosen label in messageResult. A yes leads
 * through steps 7 to 9, which zoom, walk the actor aside, pause, advance the quest to stage 6 and
 * change to the guild market. A no leads to steps 10 and 11.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.calbevan.events.CalbeVanNpcSetup;

import game.GameContext;
import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00304 extends EventAbstract {

	// ****************************************
	// VARIABLES
	// ****************************************
	
	public static final String optionYes = GameHelper.getStringResource(R.string.event_s22_q00304_option_yes);
	/**
	 * Both option labels are loaded from string resources once, when the class is initialised.
	 * Step 5 shows them and step 6 matches messageResult against them with equals, so the shown
	 * and compared strings are the same.
	 */
	public static final String optionNo  = GameHelper.getStringResource(R.string.event_s22_q00304_option_no);
	
	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00304()
	{
		super(SceneType.STAGE);
	}

	// ****************************************
	// METHODS
	// ****************************************

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String eventIdentifier)
	{
	}

	@Override
	public final void onEventRun(int runCount, String messageResult)
	{
		ActorAbstract npcActor  = ((CalbeVanNpcSetup)GameContext.instance.stageAssets.mapLayer).wizardMasterActor;
		// Fetched on every call because steps 2 and 9 both read or change this quest.
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(85);
		
		final String dialogYes = optionYes;
		final String dialogNo  = optionNo;
		
		switch(runCount)
		{
			case 1: // Start conversation with NPC
			{
				// Wandering is paused here and resumed in cases 3 and 11; the yes branch finishes in
				// case 9 without resuming it.
				npcActor.pauseWander();
				
				npcActor.startTalk(new CallbackDispatcher(5, this, null));
				
				break;
			}
				
			case 2: // Show appropriate text.
			{
				// The two conditions cover every stage, so exactly one branch runs. Stage 5 skips
				// the random lines and goes straight to step 4 through setCounterAndRun.
				if (questStatus.getQuestStage() != 5)
				{
					npcActor.standWaiting(npcActor.getTalkFacing());
					
					showRandomText(ActorType.WIZARD_MASTER,
						new Integer[]{
							R.string.event_s22_q00304_dialog2A,
							R.string.event_s22_q00304_dialog2B,
							R.string.event_s22_q00304_dialog2C
						},
						new Integer[]{
							R.string.event_s22_q00304_dialog2D,
							R.string.event_s22_q00304_dialog2E
						},
						new Integer[]{
							R.string.event_s22_q00304_dialog2F,
							R.string.event_s22_q00304_dialog2G
						},
						new Integer[]{
							R.string.event_s22_q00304_dialog2H,
							R.string.event_s22_q00304_dialog2I
						}
					);
					
					fadeOut(true);
				}
				else if (questStatus.getQuestStage() == 5)
				{
					setCounterAndRun(4, null);
				}
				
				break;
			}
	
			case 3: // End event and let the NPC wander again.
			{
				npcActor.standFacing(npcActor.getTalkFacing());
				npcActor.resumeWander(true);
				
				finishEvent();
				
				break;
			}
				
			case 4: // Text before the question.
			{
				npcActor.standWaiting(npcActor.getTalkFacing());
				
				appendText(ActorType.WIZARD_MASTER, R.string.event_s22_q00304_dialog4);
				
				fadeOut(false);
				
				break;
			}
				
			case 5: // Ask the question.
			{
				npcActor.standFacing(npcActor.getTalkFacing());
				
				positionMessageBox(dialogYes, dialogNo);
				
				break;
			}
	
			case 6: // Handle the chosen answer.
			{
				// A null messageResult throws NullPointerException here. A result matching neither
				// label passes both tests and does nothing in this step.
				if (messageResult.equals(dialogNo))
				{
					setCounterAndRun(10, null);
				}
				else if (messageResult.equals(dialogYes))
				{
					npcActor.standWaiting(npcActor.getTalkFacing());
					
					appendText(ActorType.WIZARD_MASTER,
						R.string.event_s22_q00304_dialog6A,
						R.string.event_s22_q00304_dialog6B
					);
					
					fadeOut(true);
				}
				
				break;
			}
				
			case 7: // Zoom and walk the NPC aside, depending on its facing.
			{
				GameContext.instance.stageHud.zoom(1.15f, true, Color.b, null);
				
				// Each path steps sideways and then down, away from the talk position. For
				// example, facing DOWN from (100, 200) it goes to (40, 200) and then to (40, 230).
				// Facing UP falls to default, which starts no path and goes straight on to case 8.
				switch(npcActor.getTalkFacing())
				{
					case DOWN:
					{
						MovePath path = new MovePath(3);
						
						path.addPoint(npcActor.x      , npcActor.y);
						path.addPoint(npcActor.x - 60f, npcActor.y);
						path.addPoint(npcActor.x - 60f, npcActor.y + 30f);
						
						// All three facing branches pass the same SceneActionHandler, so each walk
						// continues the same way.
						npcActor.followPath(path, new SceneActionHandler(this, 28));
						
						break;
					}
					case LEFT:
					{
						// Facing LEFT from (100, 200), the path goes to (130, 200) and then to
						// (130, 260).
						MovePath path = new MovePath(3);
						
						path.addPoint(npcActor.x      , npcActor.y);
						path.addPoint(npcActor.x + 30f, npcActor.y);
						path.addPoint(npcActor.x + 30f, npcActor.y + 60f);
						
						npcActor.followPath(path, new SceneActionHandler(this, 28));
						
						break;
					}
					case RIGHT:
					{
						// Facing RIGHT from (100, 200), the path goes to (70, 200) and then to
						// (70, 260).
						MovePath path = new MovePath(3);
						
						path.addPoint(npcActor.x      , npcActor.y);
						path.addPoint(npcActor.x - 30f, npcActor.y);
						path.addPoint(npcActor.x - 30f, npcActor.y + 60f);
						
						npcActor.followPath(path, new SceneActionHandler(this, 28));
						
						break;
					}
					default:
						setCounterAndRun(8, null);
						break;
				}
				
				break;
			}
			
			case 8: // Half-second pause.
			{
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				
				break;
			}
			
			case 9: // Advance the quest and go to the guild market.
			{
				// After the quest advances to stage 6, a later talk no longer matches stage 5 in
				// step 2 and gets the random lines instead.
				questStatus.advanceStage(6);
				
				GameContext.instance.changeStage(StageType.GUILD_MARKET, 2);
				
				finishEvent();
				
				break;
			}
	
			case 10: // Answer was no.
			{
				npcActor.standWaiting(npcActor.getTalkFacing());
				
				appendText(ActorType.WIZARD_MASTER, R.string.event_s22_q00304_dialog10);
				
				fadeOut(true);
				
				break;
			}
				
			case 11: // End event.
			{
				npcActor.standFacing(npcActor.getTalkFacing());
				npcActor.resumeWander(true);
				
				finishEvent();
				
				break;
			}
		}
	}
}
