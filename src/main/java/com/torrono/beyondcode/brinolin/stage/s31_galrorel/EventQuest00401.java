/*
 * Plays a sixteen-step quest cutscene. The merchant speaks and walks off the left edge, the rune
 * smith and the player trade lines, the beach town is announced as a new location, and the rune
 * smith is left with EventQuest00403 as its next event. Each step sets up poses, then either shows
 * dialog and fades out or starts a movement or banner with a callback on this event. The actors
 * are read again from the GalroRelQuestStage map layer at the top of every step. Quest progress is
 * written in needsTransition rather than in onEventRun.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

import galrorel.GalroRelQuestStage;

public class EventQuest00401 extends EventAbstract {

	public EventQuest00401() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// These progress writes run each time needsTransition is called. Quests 3 and 91 are the
		// statuses EventQuest00403 later reads to choose its lines.
		EventParameter.instance.isBEACH_TOWNUnlocked = true;
		EventParameter.instance.questStatusList.get(3).advanceStage(10);
		EventParameter.instance.questStatusList.get(91).setActive(true);
		return true;
	}

	@Override
	public final void onStart(String args) {
		
	}

	@Override
	public final void onEventRun(int counter, String args) {
		GameContext gameContext = GameContext.instance;
		// The scene assets must be a GalroRelQuestStage, or this cast throws on every step.
		GalroRelQuestStage stage = (GalroRelQuestStage) gameContext.stageAssets.mapLayer;
		ActorAbstract runeSmith = stage.runeSmith;
		ActorAbstract merchantMan = stage.merchantMan;
		WalkingStage walker = gameContext.walkingStage;

		switch (counter) {
		
			case 1 :
				// Set up the player and the NPCs.
				walker.setPosition(1088.0f, 688.0f);
				walker.setFacing(Direction.LEFT, true);
				walker.updateTileCoords();
				merchantMan.setPosition(merchantMan.getBubbleX(Direction.LEFT), 
									    merchantMan.getBubbleY(Direction.LEFT));
				merchantMan.standFacing(Direction.RIGHT);
				runeSmith.setPosition(runeSmith.getBubbleX(Direction.UP),
									  runeSmith.getBubbleY(Direction.UP));
				runeSmith.standFacing(Direction.LEFT);
				// Only the rune smith is added to the scene here; the merchant is positioned
				// without an addActor call.
				GameContext.instance.addActor(runeSmith);
				GameContext.instance.stageHud.zoomThenRun(1.15f, Color.b, 
												  new CallbackDispatcher(5, this, null));
				break;
				
			case 2 :
				// In the dialog steps the speaker is set with standWaiting and the listener with
				// standFacing. The player speaks through playActionAnimation and listens through
				// setFacing.
				merchantMan.standWaiting(Direction.RIGHT);
				appendText(ActorType.MERCHANT_MAN, R.string.event_s31_q00401_dialog2);
				fadeOut(true);
				break;
				
			case 3 :
				// The rune smith and the player both turn toward the side the merchant leaves by.
				Direction flyAwayDirection = Direction.LEFT;
				runeSmith.standFacing(flyAwayDirection);
				walker.setFacing(flyAwayDirection, true);
				MovePath path = new MovePath(2);
				path.addPoint(merchantMan.x, merchantMan.y);
				// The target keeps merchantMan.y, so the walk is a straight horizontal run from
				// the merchant's position to the scene exit on the left.
				path.addPoint(DungeonScene.instance.getExitX(merchantMan, flyAwayDirection), merchantMan.y);
				merchantMan.followPath(path, new SceneActionHandler(this, 28));
				break;
				
			case 4 :
				// Once its walk has ended and this step runs, the merchant is hidden rather than
				// removed.
				merchantMan.setVisible(false);
				runeSmith.standWaiting(Direction.DOWN);
				walker.setFacing(Direction.UP, true);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00401_dialog4A, 
						   R.string.event_s31_q00401_dialog4B);
				fadeOut(false);
				break;
				
			case 5 :
				runeSmith.standFacing(Direction.DOWN);
				walker.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s31_q00401_dialog5);
				fadeOut(false);
				break;
				
			case 6 :
				runeSmith.standWaiting(Direction.DOWN);
				walker.setFacing(Direction.UP, true);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00401_dialog6A, 
						   R.string.event_s31_q00401_dialog6B, R.string.event_s31_q00401_dialog6C);
				fadeOut(false);
				break;
				
			case 7 :
				runeSmith.standFacing(Direction.DOWN);
				walker.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s31_q00401_dialog6);
				fadeOut(false);
				break;
				
			case 8 :
				runeSmith.standWaiting(Direction.DOWN);
				walker.setFacing(Direction.UP, true);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00401_dialog8A, 
						   R.string.event_s31_q00401_dialog8B);
				fadeOut(false);
				break;
				
			case 9 :
				runeSmith.standWaiting(Direction.RIGHT);
				walker.setFacing(Direction.RIGHT, true);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00401_dialog9);
				fadeOut(false);
				break;
				
			case 10 :
				runeSmith.standFacing(Direction.DOWN);
				walker.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s31_q00401_dialog10);
				fadeOut(false);
				break;
				
			case 11 :
				// Clears the bubble text before step 11's line; step 12 then hides the bubble.
				runeSmith.actionBubble.setText(null);
				runeSmith.standWaiting(Direction.DOWN);
				walker.setFacing(Direction.UP, true);
				// The placeholder in dialog11 is filled with the rune smith's name for the
				// ALCHEMIST class, upper-cased.
				appendText(ActorType.RUNE_SMITH,
						   String.format(GameHelper.getStringResource(R.string.event_s31_q00401_dialog11),
						   				 ActorType.RUNE_SMITH.getActorName(CharacterClass.ALCHEMIST).toUpperCase()));
				fadeOut(false);
				break;
				
			case 12 :
				runeSmith.actionBubble.setVisible(false);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00401_dialog12);
				fadeOut(true);
				break;
				
			case 13 :
				// This 20-unit move downward is paired with the 20-unit retreatFrom in step 15.
				runeSmith.advanceToward(Direction.DOWN, 20.0f, new CallbackDispatcher(5, this, null));
				break;
				
			case 14 :
				// The status icon is started with Integer.MAX_VALUE as its count and stays shown
				// while the location banner plays, until step 15 hides it.
				walker.statusIcon.playAnimation(Integer.MAX_VALUE, null);
				EventAbstract.showLocationObtained(StageType.getStageName(StageType.BEACH_TOWN), 
								new CallbackDispatcher(5, this, null));
				break;

			case 15 :
				walker.statusIcon.setVisible(false);
				runeSmith.retreatFrom(Direction.UP, 20.0f, new CallbackDispatcher(5, this, null));
				break;
				
			case 16 :
				runeSmith.standFacing(Direction.DOWN);
				// The argument "beach_town" matches the branch in EventQuest00403 that takes the
				// rune smith from GalroRelQuestStage.
				runeSmith.setNextEvent(EventQuest00403.class.getName(), "beach_town");
				finishEvent();
				break;
		}
	}
}
