/*
 * Runs a scripted scene step by step: each call to onEventRun plays the step picked by counter,
 * and the code here never advances counter itself, so moving on is left to the fades and callbacks
 * each step hands off. The player enters through a door and walks up, the screen shows the name of
 * the stage to load, and the player walks off and back. Then the clerk and Sparrow talk, Sparrow
 * walks over, speaks and steps away. The last step sets the shared quest status to stage 35 and
 * ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import app.actor.path.ActorCallback;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import billing.MultiCallback;
import app.event.util.EasingFunction;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.raldarix.RaldaRixDaytimeEvent;
// app.battle.effect.CallbackDispatcher: named in full below (common.CallbackDispatcher is imported)
import app.event.GameUtils;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class EventQuest00401 extends EventAbstract {
	/**
	 * Slot 3 of the shared quest status list; EventQuest00402 reads the same slot, so the stage
	 * written in case 11 is what that event later branches on.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
	
	public  EventQuest00401() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean runEvent() { return false; }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String arg) { }

	@Override
	public final void onEventRun(int counter, String arg) {
		// The actors and player are fetched again on every call instead of being kept in fields;
		// the casts need the current map layer to be a RaldaRixDaytimeEvent and the stage assets
		// to be RaldaRixStageAssets, or they throw ClassCastException.
		GameContext gameManager    = GameContext.instance;
		RaldaRixDaytimeEvent stage = ((RaldaRixDaytimeEvent)gameManager.stageAssets.mapLayer);
		ActorAbstract kidSparrow   = stage.kidSparrow;
		ActorAbstract libraryClerk = stage.libraryClerk;
		WalkingStage player        = gameManager.walkingStage;
		Entity walkwaySprite       = ((RaldaRixStageAssets)gameManager.stageAssets).walkwaySprite;
		switch(counter) {
			case 1:
				// Play sound effect
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN)
				        .start();
				// The walkway sprite is shown only for the entrance and hidden again in case 2.
				// The player is placed at pixel (340, 992) and given a two-point path straight up
				// 120 pixels, so from 992 to 872.
				walkwaySprite.visible = true;
				player.placeAtPixel(340.0F, 992.0F, 4, 4);
				MovePath path1 = GameUtils.setFlagAndCreate(player, true, 2);
				path1.addPoint(player.x, player.y);
				path1.addPoint(player.x, player.y - 120);
				player.walkAndStop(Direction.UP, true);
				// The walk time comes from the path length at the common walk speed, here 120
				// pixels, and it is eased with a sine-out curve.
				player.playSequence(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path1), path1, 
							new app.battle.effect.CallbackDispatcher(this, 13),
							null, EasingFunction.sineOut()));
				gameManager.stageHud.start(0.5f);
				// Both bubbles are shown for Integer.MAX_VALUE, so they stay up until case 5 hides
				// them.
				kidSparrow.actionBubble.speak(Integer.MAX_VALUE, null);
				kidSparrow.standWaiting(Direction.UP);
				libraryClerk.actionBubble.speak(Integer.MAX_VALUE, null);
				libraryClerk.standWaiting(Direction.DOWN);
				
				break;
			case 2:
				// Play sound effect
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE)
				        .start();
				
				player.setFacing(Direction.UP, true);
				// The stage name shown comes from the stage index stored in
				// StageParameter.stageToLoad.
				showDungeonToken(
						StageType.getStageName(StageParameter.instance.stageToLoad),
						new CallbackDispatcher(5, this, null));
				walkwaySprite.visible = false;
				break;
			case 3: // Short delay after the dungeon token
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				break;
	        case 4: // Remove the player and start the path upward
				// The player walker is removed before the 200-pixel path up is started through
				// GameContext, so it is GameContext that drives that move.
				gameManager.removeWalker(player);
				DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
				GameContext.instance.startPath(
						new MovePath(2)
								.addPoint(player.x, player.y)
								.addPoint(player.x, player.y - 200),
						new CallbackDispatcher(5, this, null));
				break;
			case 5: // Dialog 5
				kidSparrow.actionBubble.setVisible(false);
				kidSparrow.standWaiting(Direction.UP);
				libraryClerk.actionBubble.setVisible(false);
				libraryClerk.standFacing(Direction.DOWN);
				appendText(R.string.event_actor_unknown, R.string.event_s44_q00401_dialog5);
				fadeOut(false);
				break;
			case 6: // Dialog 6 - library clerk
				kidSparrow.standFacing(Direction.UP);
				libraryClerk.standWaiting(Direction.DOWN);
				appendText(R.string.event_s44_q00401_actor_library_clerk,
						R.string.event_s44_q00401_dialog6A, R.string.event_s44_q00401_dialog6B,
						R.string.event_s44_q00401_dialog6C);
				fadeOut(false);
				break;
			case 7: // Dialog 7 - Sparrow
				libraryClerk.standFacing(Direction.DOWN);
				kidSparrow.actionBubble.setTarget(null);
				kidSparrow.standWaiting(Direction.UP);
				appendText(ActorType.KID_SPARROW,
						R.string.event_s44_q00401_dialog7A, R.string.event_s44_q00401_dialog7B);
				fadeOut(true);
				break;
			case 8: // Kid sparrow walks over
				libraryClerk.standFacing(Direction.DOWN);
				kidSparrow.actionBubble.setVisible(false);
				// Sparrow keeps the same x and moves first to 80 pixels above its left-side bubble
				// y, then to that y itself.
				MovePath path = new MovePath(3)
										.addPoint(kidSparrow.x, kidSparrow.y)
										.addPoint(kidSparrow.x, kidSparrow.getBubbleY(Direction.LEFT) - 80)
										.addPoint(kidSparrow.x, kidSparrow.getBubbleY(Direction.LEFT));
				kidSparrow.followPath(path, new MultiCallback(29, this, player));
				// The player path starts 200 pixels above the current y and ends at it, which
				// matches the 200-pixel climb in case 4.
				GameContext.instance.followPath(
							new MovePath(2)
								.addPoint(player.x, player.y - 200)
								.addPoint(player.x, player.y),
							null);
				break;
			case 9: // Dialog 9 - Sparrow
				kidSparrow.standWaiting(Direction.LEFT);
				player.setFacing(Direction.RIGHT, true);
				appendText(ActorType.KID_SPARROW,
						R.string.event_s44_q00401_dialog9);
				fadeOut(true);
				break;
			case 10: // Kid sparrow leaves
				MovePath movePath = new MovePath(2).addPoint(kidSparrow.x, kidSparrow.y)
					.addPoint(kidSparrow.x, kidSparrow.y + 80);
				// Sparrow steps 80 pixels down, away from the clerk.
				kidSparrow.followPath(movePath, new scripting.ActorCallback(this, walkwaySprite, kidSparrow, 1, false));
				GameContext.instance.startPath(
						new MovePath(3)
							.addPoint(gameManager.walkingStage.x, gameManager.walkingStage.y)
							.addPoint(player.x, gameManager.walkingStage.y)
							.addPoint(player.x, player.y),
						new ActorCallback(player, 3));
				break;
			case 11:
				// Stage 35 is the value EventQuest00402 checks to play the clerk's first talk.
				questStatus.advanceStage(35);
				finishEvent();
				break;
		}
	}

}
