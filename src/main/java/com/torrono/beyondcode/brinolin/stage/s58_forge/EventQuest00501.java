/*
 * Plays a fifteen-step cutscene on the forge stage. onEventRun receives a step index, and each
 * case places or turns actors, shows a dialogue, or starts a fade, sound, delay or walk.
 * Continuation is handed to callbacks bound to this event: one goes to the HUD fade, one to
 * runAfterDelay and one to a path-following call. The dialogue steps end with fadeOut instead.
 * Each call looks up the stage, assets, map script and actors afresh from the GameContext
 * singleton, so no actor references are kept between steps. The last step advances quest entry 4
 * and calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import app.event.ActorStepCallback;

import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import forge.stage.events.ForgeStageScript;

import motion.MovePath;

import org.andengine.util.color.Color;

import app.dialog.QuestHelper;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00501 extends EventAbstract
{
	public EventQuest00501()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		// Reports false unconditionally, because the scene's steps are carried out in onEventRun
		// instead.
		return false;
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final void onStart(String param)
	{
	}
	
	@Override
	public final void onEventRun(int index, String param)
	{
		Direction dir;
		WalkingStage stage			= GameContext.instance.walkingStage;
		StageAssetAbstract stageAsset	= GameContext.instance.stageAssets;
		// These casts assume the loaded stage is the forge stage. With other stage assets or
		// another map layer they throw ClassCastException.
		ForgeStageScript mapScript	= (ForgeStageScript)stageAsset.mapLayer;
		ActorAbstract actorDragon	= mapScript.dragonBrave;
		ActorAbstract actorDwarf	= mapScript.dwarfChief;
		ActorAbstract actorForger	= ((ForgeStageAssets)stageAsset).forger;
		ActorAbstract actorJester	= mapScript.jester;
		
		// Indices outside 1 to 15 match no case and leave the scene untouched.
		switch (index)
		{
			case 1:
				//place the player at grid position 6/4, turn left and fade the screen
				stage.placeAtGrid(6, 4, Direction.UP);
				// The grid placement is immediately overridden. The player moves to the point
				// below the dragon's bubble, and the UP facing from placeAtGrid is replaced by
				// LEFT.
				dir = Direction.DOWN;
				stage.setPosition(actorDragon.getBubbleXFromSelf(dir),
								  actorDragon.getBubbleYFromSelf(dir));
				stage.setFacing(Direction.LEFT, true);
				// Unlike the dialogue steps, this step does not end with fadeOut. Its follow-up
				// goes through the dispatcher handed to the HUD fade.
				GameContext.instance.stageHud.fade(0.5f, Color.b,
												new CallbackDispatcher(5, this, null));
				break;
				
			case 2:
				//the Dwarf Chief speaks
				actorDwarf.standWaiting(Direction.RIGHT);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s58_q00501_dialog2);
				fadeOut(false);
				break;
				
			case 3:
				//the Forger speaks
				actorDwarf.standFacing(Direction.RIGHT);
				actorForger.standWaiting(Direction.RIGHT);
				appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00501_dialog3A,
												   R.string.event_s58_q00501_dialog3B);
				fadeOut(false);
				break;
				
			case 4:
				//Dragon Brave speaks
				actorDragon.actionBubble.playAnimation(Integer.MAX_VALUE, null);
				actorDragon.standWaiting(Direction.LEFT);
				actorForger.standFacing(Direction.RIGHT);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s58_q00501_dialog4);
				fadeOut(false);
				break;
				
			case 5:
				//the player answers
				actorDragon.actionBubble.setVisible(false);
				actorDragon.standFacing(Direction.DOWN);
				// The player's status icon animates the same way until step 6 hides it and step 10
				// stops it.
				stage.statusIcon.playAnimation(Integer.MAX_VALUE, null);
				appendText(ActorType.CHAR_SELF, R.string.event_s58_q00501_dialog5);
				fadeOut(false);
				break;
				
			case 6:
				//Dragon Brave speaks
				actorDragon.standWaiting(Direction.LEFT);
				stage.statusIcon.setVisible(false);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s58_q00501_dialog6);
				fadeOut(false);
				break;
				
			case 7:
				//the Forger speaks
				actorDragon.standFacing(Direction.LEFT);
				actorForger.standWaiting(Direction.RIGHT);
				appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00501_dialog7A,
												   R.string.event_s58_q00501_dialog7B,
												   R.string.event_s58_q00501_dialog7C);
				fadeOut(false);
				break;
				
			case 8:
				//Dragon Brave speaks
				actorDragon.standWaiting(Direction.LEFT);
				actorForger.standFacing(Direction.RIGHT);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s58_q00501_dialog8A,
												   R.string.event_s58_q00501_dialog8B);
				fadeOut(false);
				break;
				
			case 9:
				//the Forger speaks
				actorDragon.standFacing(Direction.LEFT);
				actorForger.standWaiting(Direction.RIGHT);
				appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00501_dialog9A,
												   R.string.event_s58_q00501_dialog9B);
				// Steps 9, 11 and 14 pass true to fadeOut, where the earlier dialogue steps pass
				// false.
				fadeOut(true);
				break;
				
			case 10:
				//stop all the indicator animations and turn everyone to the left
				stage.statusIcon.stopAnimation(null);
				actorDragon.actionBubble.stopAnimation(null);
				actorDragon.standFacing(Direction.LEFT);
				actorDwarf.actionBubble.stopAnimation(null);
				actorDwarf.standFacing(Direction.LEFT);
				actorForger.actionBubble.stopAnimation(null);
				actorForger.standFacing(Direction.LEFT);
				
				//play the sound effect and continue after three seconds
				GameHelper.getActivityData().setVolume(30.0f);
				mapScript.avalancheSound.play();
				runAfterDelay(3.0f, new CallbackDispatcher(5, this, null));
				break;
				
			case 11:
				//resume the actor handler and restore the music
				GuardCallback.questMusic.setSuspended(false);
				GameHelper.getActivityData().restoreMusic();
				
				actorDwarf.standWaiting(Direction.LEFT);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s58_q00501_dialog11);
				fadeOut(true);
				break;
				
			case 12:
				//walk the player, Dragon Brave and the Dwarf Chief over to x 518
				MovePath moveStage = new MovePath(3);
				// The player moves vertically from the current spot to 20 below the dwarf's lower
				// bubble point, then across to x 518.
				moveStage.addPoint(stage.x, stage.y);
				moveStage.addPoint(stage.x,
								   actorDwarf.getBubbleYFromSelf(Direction.DOWN) + 20.0f);
				moveStage.addPoint(518, actorDwarf.getBubbleYFromSelf(Direction.DOWN) + 20.0f);
				stage.startPath(moveStage, null);
				
				// The dragon first lines up with the player's y, then crosses to x 518, then moves
				// to 80 below its own lower bubble point.
				MovePath moveDragon = new MovePath(4);
				moveDragon.addPoint(actorDragon.x, actorDragon.y);
				moveDragon.addPoint(actorDragon.x, stage.y);
				moveDragon.addPoint(518, stage.y);
				moveDragon.addPoint(518,
									actorDragon.getBubbleYFromSelf(Direction.DOWN) + 80.0f);
				// Only the dragon's walk carries a callback tied to this event. The player and
				// dwarf paths pass null, so of the three walks only this one reports back.
				actorDragon.followPath(moveDragon,
									 new ActorStepCallback(24, this, actorDragon));
				
				// The dwarf's path is started last. The player's and dragon's paths have already
				// read the dwarf's bubble position, so those points use where the dwarf stood
				// before walking.
				MovePath moveDwarf = new MovePath(2);
				moveDwarf.addPoint(actorDwarf.x, actorDwarf.y);
				moveDwarf.addPoint(518, actorDwarf.y);
				actorDwarf.followPath(moveDwarf, null);
				break;
				
			case 13:
				//walk the Jester along the path
				MovePath moveJester = QuestHelper.createPath(100.0f, 214.0f, 100.0f, 242.0f, 3);
				moveJester.addPoint(200.0f, 242.0f);
				actorJester.followPath(moveJester,
									   new SceneActionHandler(this, 28));
				break;
				
			case 14:
				//turn everyone, hide the Jester and let Dragon Brave speak
				stage.setFacing(Direction.DOWN, true);
				actorDragon.standWaiting(Direction.UP);
				actorDwarf.standFacing(Direction.DOWN);
				// The jester is hidden when the scene reaches this step, which keeps it out of the
				// remaining steps.
				actorJester.setVisible(false);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s58_q00501_dialog14);
				fadeOut(true);
				break;
				
			case 15:
				//advance the quest and end the event
				EventParameter.instance.questStatusList.get(4).advanceStage(7);
				actorDragon.standFacing(Direction.UP);
				// The dragon is turned before finishEvent, so it is left facing up when the event
				// ends.
				finishEvent();
				break;
		}
	}
}
