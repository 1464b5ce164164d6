/*
 * Runs a scripted scene in which an idol actor stands 400 px to the left of the player, the player
 * walks toward it, the two trade lines of dialogue, and the idol then walks off. onContextReady
 * creates the idol, onEventRun drives it through numbered stages 1 to 16, and onLoadingStarted
 * disposes it and clears the field. needsTransition moves quest 89 forward and starts an
 * asynchronous load of the next stage. Stages that start a path or a bubble animation pass this
 * event to a SceneActionHandler or a CallbackDispatcher.
 */
package com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public class EventQuest08901 extends EventLoadingAbstract {
	/**
	 * Set in onContextReady and set to null in onLoadingStarted. Stages 3 to 15 of onEventRun all
	 * dereference it, so they must run between those two calls.
	 */
	public ActorAbstract idol;

	@Override
	public final void onContextReady(final SceneContext sceneContext) {
		idol = ActorType.IDOL.getNewInstance(0.0f, 0.0f, SceneType.STAGE, sceneContext);
		// The x position is read from the player at the moment the context is ready, so it depends
		// on where the player stands then. The y position comes from the idol's own left-side
		// bubble position.
		idol.setPosition(GameContext.instance.walkingStage.x - 400.0f, idol.getBubbleY(Direction.LEFT));
		idol.attachActionBubble(GameContext.instance.getActionBubble());
		idol.standFacing(Direction.LEFT);
		GameContext.instance.stageAssets.addEntity(idol);
	}

	@Override
	public final void onCreateStage(final Engine engine, final ResourceLoader resourceLoader) {
		// This only registers the IDOL actor type with the stage assets. The instance the scene
		// uses is built in onContextReady.
		GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, resourceLoader);
	}

	@Override
	public final void onLoadingStarted() {
		// The actor is detached before it is disposed. Setting the field to null makes any later
		// use of idol throw a NullPointerException.
		idol.detachSelf();
		idol.dispose();
		idol = null;
	}

	@Override
	public final void onLoadingFinished() {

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
		// Sets quest 89 to stage 5 before the async load of StageParameter.stageToLoad. This is
		// the same quest whose active state LorraTraThroneStageAssets.onTick checks before
		// starting EventQuest08904.
		EventParameter.instance.questStatusList.get(89).advanceStage(5);
		loadStageAsync(StageParameter.instance.stageToLoad);
		return true;
	}

	@Override
	public final void onStart(final String s) {

	}

	@Override
	public final void onEventRun(final int stage, final String npc) {
		final WalkingStage walkingStage = GameContext.instance.walkingStage;
		switch (stage) {
			case 1:
				// Stage 1 places the player at pixel (1376, 324), passing the extra arguments 13
				// and 3. It then pauses the walking stage and loads stageToLoad with false and no
				// callback.
				walkingStage.placeAtPixel(1376.0f, 324.0f, 13, 3);
				walkingStage.setPaused(true);
				loadStage(StageParameter.instance.stageToLoad, false, null);
				break;
			case 2:
				// A two-point path from the player's position to a point 320 px to its left. For
				// example, a player at x=1376 stops at x=1056.
				final MovePath path = new MovePath(2);
				path.addPoint(walkingStage.x, walkingStage.y);
				path.addPoint(walkingStage.x - 320.0f, walkingStage.y);
				walkingStage.startPath(path, new SceneActionHandler(this, 28));
				break;
			case 3:
				// Stages 3, 8 and 11 turn the idol toward the player and play a bubble animation.
				// The CallbackDispatcher for that animation carries 5 and this event.
				idol.standFacing(Direction.RIGHT);
				this.idol.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			case 4:
				final MovePath idolPath = new MovePath(2);
				idolPath.addPoint(this.idol.x, this.idol.y);
				// Moves the idol horizontally to its own left-side bubble x and keeps its y
				// unchanged.
				idolPath.addPoint(this.idol.getBubbleX(Direction.LEFT), this.idol.y);
				this.idol.followPath(idolPath, new SceneActionHandler(this, 28));
				break;
			case 5:
				// Stages 5, 7, 9, 12 and 14 are the idol's lines, and stages 6, 10 and 13 are the
				// player's (CHAR_SELF). Each stage appends its listed strings as one block and
				// then calls fadeOut with that stage's flag.
				this.idol.actionBubble.showValue(Integer.MAX_VALUE);
				this.idol.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.IDOL, R.string.event_s29_q08901_dialog5A, R.string.event_s29_q08901_dialog5B, R.string.event_s29_q08901_dialog5C);
				this.fadeOut(false);
				break;
			case 6:
				walkingStage.playActionAnimation(Direction.LEFT);
				// Hides the bubble, which stage 5 filled through showValue(Integer.MAX_VALUE),
				// while the player speaks.
				this.idol.actionBubble.setVisible(false);
				this.idol.standFacing(Direction.RIGHT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s29_q08901_dialog6A, R.string.event_s29_q08901_dialog6B, R.string.event_s29_q08901_dialog6C);
				this.fadeOut(false);
				break;
			case 7:
				walkingStage.setFacing(Direction.LEFT, true);
				this.idol.actionBubble.showCount(Integer.MAX_VALUE);
				this.idol.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.IDOL, R.string.event_s29_q08901_dialog7A, R.string.event_s29_q08901_dialog7B);
				this.fadeOut(true);
				break;
			case 8:
				this.idol.standFacing(Direction.RIGHT);
				this.idol.actionBubble.playCounted(0, new CallbackDispatcher(5, this, null));
				break;
			case 9:
				this.idol.actionBubble.playWithListener(Integer.MAX_VALUE, null);
				this.idol.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.IDOL, R.string.event_s29_q08901_dialog9A, R.string.event_s29_q08901_dialog9B);
				this.fadeOut(false);
				break;
			case 10:
				walkingStage.playActionAnimation(Direction.LEFT);
				this.idol.standFacing(Direction.RIGHT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s29_q08901_dialog10A, R.string.event_s29_q08901_dialog10B);
				this.fadeOut(true);
				break;
			case 11:
				walkingStage.setFacing(Direction.LEFT, false);
				this.idol.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			case 12:
				this.idol.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.IDOL, R.string.event_s29_q08901_dialog12);
				this.fadeOut(false);
				break;
			case 13:
				walkingStage.playActionAnimation(Direction.LEFT);
				this.idol.standFacing(Direction.RIGHT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s29_q08901_dialog13);
				this.fadeOut(true);
				break;
			case 14:
				walkingStage.setFacing(Direction.LEFT, true);
				this.idol.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.IDOL, R.string.event_s29_q08901_dialog14A, R.string.event_s29_q08901_dialog14B);
				this.fadeOut(true);
				break;
			case 15:
				final MovePath exitPath = new MovePath(2);
				exitPath.addPoint(this.idol.x, this.idol.y);
				// The target x of the exit walk is the value DungeonScene.getExitY returns for the
				// left side. The y position stays at the idol's current y.
				exitPath.addPoint(DungeonScene.instance.getExitY(this.idol, Direction.LEFT), this.idol.y);
				this.idol.followPath(exitPath, new SceneActionHandler(this, 28));
				break;
			case 16:
				// Stage 16 ends the event once the exit path from stage 15 has run.
				finishEvent();
				break;
		}
	}
}
