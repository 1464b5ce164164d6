/*
 * Runs a talk with the Rune Smith that can end in travel to the desert town. Step 1 picks the
 * actor from the option string and stores it in npc, which every later step uses. At night step 2
 * shows a night dialog; at other times it jumps to step 4. Step 5 offers travel, talk or cancel,
 * and step 6 branches on the answer. Steps 7 to 9 move and flash before step 9 sets travelPending,
 * which needsTransition turns into a scene change.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.dialog.QuestHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import galrorel.GalroRelQuestStage;

import brinolin.guildbeachtown.GuildGalroRelStageController;

public class EventQuest00418 extends EventAbstract
{
	public EventQuest00418()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() 
	{
		// Once step 9 has set travelPending, this starts the change to DESERT_TOWN with 0 and
		// returns false instead of true.
		if(travelPending)
		{
			GameContext.instance.changeScene(StageType.DESERT_TOWN, 0);
			return false;
		}
		else return true;
	}
	
	@Override
	public final void onStart(String option) {}

	//------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------
	public static final String OPTION_TRAVEL = 
		GameHelper.getStringResource(R.string.event_s31_q00418_option_travel);
	public static final String OPTION_TALK = 
		GameHelper.getStringResource(R.string.event_s31_q00418_option_talk);
	public static final String OPTION_CANCEL = 
		GameHelper.getStringResource(R.string.event_s31_q00418_option_cancel);
	
	//Rune Smith actor of the current stage.
	public ActorAbstract npc;
	
	//If true, travels to the desert town.
	public boolean travelPending = false;

	//------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------
	@Override
	public final void onEventRun(int progress, String option) 
	{
		WalkingStage stage = GameContext.instance.walkingStage;			
		
		switch(progress)
		{
			case 1: 
				// Only these two option values set npc; any other leaves it unchanged, which is
				// null on a new object, so the calls below need one of them. A null option throws
				// NullPointerException in this String switch.
				switch(option)
				{
					case "beach_town": 
						// Each option expects a different map layer class: a GalroRelQuestStage
						// for beach_town and a GuildGalroRelStageController for guild_beach_town.
						npc = ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).runeSmith;
						break;
						
					case "guild_beach_town": 
						npc = ((GuildGalroRelStageController) 
							GameContext.instance.stageAssets.mapLayer).runeSmithActor;
						break;
						
					default: break;
				}
				
				npc.pauseWander();
				npc.startTalk(new CallbackDispatcher(5, this, null));
				break;
			
			case 2: 
				npc.standWaiting(npc.getTalkFacing());
				// Only TimeSlot.NIGHT gets the two-line dialog; any other slot jumps straight to
				// step 4 with no dialog here.
				if(GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT)
				{
					appendText(ActorType.RUNE_SMITH, 
						R.string.event_s31_q00418_dialog2A, R.string.event_s31_q00418_dialog2B);
					fadeOut(true);
				}
				else setCounterAndRun(4, null);
				break;
				
			case 3: 
				npc.standFacing(npc.getTalkFacing());
				npc.resumeWander(true);
				finishEvent();
				break;
			
			case 4: 
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00418_dialog4);
				fadeOut(false);
				break;
				
			case 5: 
				npc.standFacing(npc.getTalkFacing());
				positionMessageBox(OPTION_TRAVEL, OPTION_TALK, OPTION_CANCEL);
				break;
				
			case 6:
				// Travel is tested through QuestHelper.isSelected with the npc, and talk and
				// cancel by plain equals; an option that matches none leaves this step doing
				// nothing.
				if(QuestHelper.isSelected(npc, option, OPTION_TRAVEL))
				{
					npc.standWaiting(npc.getTalkFacing());
					appendText(ActorType.RUNE_SMITH, 
						R.string.event_s31_q00418_dialog6A, R.string.event_s31_q00418_dialog6B);
					fadeOut(true);
				}
				else if(option.equals(OPTION_TALK))
					setCounterAndRun(10, null);
				else if(option.equals(OPTION_CANCEL))
					setCounterAndRun(12, null);
				break;
				
			case 7:
				// The player and the Rune Smith both move 200 to the left while the HUD flash runs
				// with a dispatcher built with this event.
				stage.lunge(Direction.LEFT, 200.0f, null);
				npc.advanceToward(Direction.LEFT, 200.0f, null);
				GameContext.instance.stageHud.flashOverlay(1.15f, true, 
					Color.b, new CallbackDispatcher(5, this, null));
				break;
				
			case 8:
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				break;
				
			case 9:
				// Set before finishEvent so that needsTransition finds it and changes scene.
				travelPending = true;
				finishEvent();
				break;
				
			case 10: 
				// Passes two single dialog ids, then a three-id array and a two-id array, to
				// showRandomText.
				showRandomText(ActorType.RUNE_SMITH, 
					R.string.event_s31_q00418_dialog10A, R.string.event_s31_q00418_dialog10B, 
					new Integer[] { 
						R.string.event_s31_q00418_dialog10C, R.string.event_s31_q00418_dialog10D, 
						R.string.event_s31_q00418_dialog10E},
					new Integer[] {
						R.string.event_s31_q00418_dialog10F, R.string.event_s31_q00418_dialog10G});
						
				fadeOut(true);
				break;
				
			case 11: 
				npc.standFacing(npc.getTalkFacing());
				npc.resumeWander(true);
				finishEvent();
				break;
				
			case 12: 
				appendText(ActorType.RUNE_SMITH, 
					R.string.event_s31_q00418_dialog12A, R.string.event_s31_q00418_dialog12B);
				fadeOut(true);
				break;
				
			case 13:
				//Return to resume wander.
				setCounterAndRun(11, null);
				break;
				
			default: break;
		}
	}
}
