/*
 * Runs a numbered conversation with the desert woman actor of the current LordeNiaStage:
 * onEventRun switches on stepID, and each step poses the actors, queues dialog string IDs and
 * fades. Step 2 picks the branch from the talk state of the quest at list index 97. A state of 1
 * continues into the scripted steps 3 to 14, which walk the player to (136, 368) and advance that
 * quest. Any other state jumps to step 15's lines, chosen by the stage of the quest at index 3,
 * and then step 16. Both branches end by resuming the woman's wandering and calling finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import app.lordenia.stage.LordeNiaStage;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract
{
	/* Fields. */
	
	public final QuestStatus mainQuestStatus;
	public final QuestStatus idolQuestStatus;
	
	// ===========================================================
	// Constructor
	// ===========================================================

	public EventQuest00401()
	{
		super(SceneType.STAGE);
		
		// Indexes 3 and 97 are the same entries that EventQuest00402 advances, so that event
		// moving index 3 to stage 14 changes which branch step 15 takes here.
		this.mainQuestStatus = EventParameter.instance.questStatusList.get(3);
		this.idolQuestStatus = EventParameter.instance.questStatusList.get(97);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public final String getClassName() 
	{ 
		return this.getClass().getName();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// --- --- --- --- --- EVENT LOGIC --- --- --- --- ---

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
	public final void onStart(String args)
	{
	}
	
	@Override
	public final void onEventRun(int stepID, String args)
	{
		// Speaker name for the woman's lines; step 15 switches to a second name ID once the index
		// 3 quest reaches stage 14.
		Integer actorNameID = R.string.event_s38_q00401_actor_1;
		
		// The cast assumes this event only runs while the current stage is a LordeNiaStage;
		// started on any other stage it throws ClassCastException.
		ActorAbstract desertWoman03Actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).desertWoman03Actor;
		WalkingStage walkingManager = GameContext.instance.walkingStage;
		// Shadows the field with the same object, so the steps below read and advance the index 97
		// quest.
		QuestStatus idolQuestStatus = this.idolQuestStatus;
		
		switch (stepID)
		{
			case 1:
				// Wandering paused here is resumed only in step 13 or step 16, the two ends of the
				// conversation, so she holds still while talking.
				desertWoman03Actor.pauseWander();
				desertWoman03Actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			
			case 2:
				// Only a talk state of exactly 1 starts the scripted dialogue; 0, 2 or any other
				// value skips to step 15 without showing the exclamation.
				if (QuestHelper.getTalkState(desertWoman03Actor, idolQuestStatus) == 1)
				{
					desertWoman03Actor.actionBubble.showExclamation(null);
					
					appendText(actorNameID, R.string.event_s38_q00401_dialog2);
					
					fadeOut(false);
				}
				else setCounterAndRun(15, null);
				
				break;
			
			case 3:
				// Steps 3 to 11 alternate speakers: on the player's lines the woman stands facing
				// and the player plays its action animation; on hers she stands waiting and the
				// player is reset with setFacing.
				desertWoman03Actor.standFacing(desertWoman03Actor.getTalkFacing());
				
				// The status icon started here with Integer.MAX_VALUE is hidden again by
				// setVisible(false) in step 4; steps 10 and 11 repeat the same pair.
				walkingManager.statusIcon.playAnimation(Integer.MAX_VALUE, null);
				walkingManager.playActionAnimation(walkingManager.facing);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00401_dialog3);
				
				fadeOut(false);
				
				break;
				
			case 4:
				desertWoman03Actor.actionBubble.hideIcon();
				desertWoman03Actor.standWaiting(desertWoman03Actor.getTalkFacing());
				
				walkingManager.statusIcon.setVisible(false);
				walkingManager.setFacing(walkingManager.facing, true);
				
				appendText(actorNameID, R.string.event_s38_q00401_dialog4A, R.string.event_s38_q00401_dialog4B, 
					R.string.event_s38_q00401_dialog4C, R.string.event_s38_q00401_dialog4D);
				
				fadeOut(false);
				
				break;
				
			case 5:
				EffectHelper.showAndRefreshFacing(desertWoman03Actor.actionBubble, false, desertWoman03Actor);
				
				walkingManager.playActionAnimation(walkingManager.facing);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00401_dialog5);
				
				fadeOut(false);
				
				break;
				
			case 6:
				desertWoman03Actor.standWaiting(desertWoman03Actor.getTalkFacing());
				walkingManager.setFacing(walkingManager.facing, true);
				
				appendText(actorNameID, R.string.event_s38_q00401_dialog6);
				
				fadeOut(false);
				
				break;
				
			case 7:
				desertWoman03Actor.standFacing(desertWoman03Actor.getTalkFacing());
				walkingManager.playActionAnimation(walkingManager.facing);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00401_dialog7A, R.string.event_s38_q00401_dialog7B);
				
				fadeOut(false);
				
				break;
				
			case 8:
				desertWoman03Actor.standWaiting(desertWoman03Actor.getTalkFacing());
				walkingManager.setFacing(walkingManager.facing, true);
				
				appendText(actorNameID, R.string.event_s38_q00401_dialog8A, R.string.event_s38_q00401_dialog8B);
				
				fadeOut(false);
				
				break;
				
			case 9:
				desertWoman03Actor.actionBubble.showQuestion(null);
				
				appendText(actorNameID, R.string.event_s38_q00401_dialog9A, R.string.event_s38_q00401_dialog9B);
				
				fadeOut(false);
				
				break;
			
			case 10:
				desertWoman03Actor.standFacing(desertWoman03Actor.getTalkFacing());
				
				walkingManager.statusIcon.playAnimation(Integer.MAX_VALUE, null);
				walkingManager.playActionAnimation(walkingManager.facing);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00401_dialog10);
				
				fadeOut(false);
				
				break;
				
			case 11:
				EffectHelper.showAndRefreshActor(desertWoman03Actor.actionBubble, false, desertWoman03Actor);
				
				walkingManager.statusIcon.setVisible(false);
				walkingManager.setFacing(walkingManager.facing, true);
				
				appendText(actorNameID, R.string.event_s38_q00401_dialog11);
				
				fadeOut(true);
				
				break;
				
			case 12:
				desertWoman03Actor.standFacing(desertWoman03Actor.getTalkFacing());
				
				// The route depends on the player's facing. When it is LEFT, the path first moves
				// only in y to the woman's below-bubble Y and then to x 136, giving four points;
				// otherwise it goes along the current row straight to x 136. Both routes end at
				// (136, 368), for example facing RIGHT from (200, 300): (200, 300), then (136,
				// 300), then (136, 368).
				if (walkingManager.facing == Direction.LEFT)
				{
					// The constructor argument equals the number of addPoint calls in each branch,
					// 4 here and 3 below.
					MovePath movePath = new MovePath(4);
					
					movePath.addPoint(
						walkingManager.x, walkingManager.y
					);
					
					movePath.addPoint(
						walkingManager.x,
						desertWoman03Actor.getBubbleYFromSelf(Direction.DOWN)
					);
					
					movePath.addPoint(
						136.0f,
						desertWoman03Actor.getBubbleYFromSelf(Direction.DOWN)
					);
					
					movePath.addPoint(
						136.0f, 368.0f
					);
					
					// The same handler, built from this and 28, is passed in both branches, so
					// what follows the walk does not depend on the route taken.
					walkingManager.followPath(movePath, new SceneActionHandler(this, 28));
				}
				else
				{
					MovePath movePath = new MovePath(3);
					
					movePath.addPoint(
						walkingManager.x, walkingManager.y
					);
					
					movePath.addPoint(
						136.0f, walkingManager.y
					);
					
					movePath.addPoint(
						136.0f, 368.0f
					);
					
					walkingManager.followPath(movePath, new SceneActionHandler(this, 28));
				}
				
				break;
				
			case 13:
				desertWoman03Actor.resumeWander(true);

				// Facing is set explicitly here and in step 14, unlike steps 3 to 11, which reuse
				// walkingManager.facing.
				walkingManager.setFacing(Direction.DOWN, true);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s38_q00401_dialog13);
				
				fadeOut(true);
				
				break;
			
			case 14:
				walkingManager.setFacing(Direction.LEFT, true);
				
				// Only this branch changes quest state; the step 15 and 16 branch leaves both
				// quests as they were.
				idolQuestStatus.advanceStage(2);
				
				finishEvent();
				
				break;
				
			case 15:
				// Example: with the index 3 quest at stage 13, the first call gets actorNameID and
				// three two-line pairs; at stage 14 or above, the second call gets the second name
				// ID, dialog15G and two pairs.
				if (this.mainQuestStatus.getQuestStage() < 14)
				{
					showRandomText(
						actorNameID,
						new Integer[]{R.string.event_s38_q00401_dialog15A, R.string.event_s38_q00401_dialog15B},
						new Integer[]{R.string.event_s38_q00401_dialog15C, R.string.event_s38_q00401_dialog15D},
						new Integer[]{R.string.event_s38_q00401_dialog15E, R.string.event_s38_q00401_dialog15F}
					);
				}
				else
				{
					showRandomText(
						R.string.event_s38_q00401_actor_2, R.string.event_s38_q00401_dialog15G,
						new Integer[]{R.string.event_s38_q00401_dialog15H, R.string.event_s38_q00401_dialog15I},
						new Integer[]{R.string.event_s38_q00401_dialog15J, R.string.event_s38_q00401_dialog15K}
					);
				}
				
				fadeOut(true);
				
				break;
			
			case 16:
				desertWoman03Actor.standFacing(desertWoman03Actor.getTalkFacing());
				// Ends the short branch the way step 13 ends the long one, undoing step 1's
				// pauseWander before finishEvent.
				desertWoman03Actor.resumeWander(true);
				
				finishEvent();
				
				break;
		}
	}
}
