/*
 * Loads the avenue with an extra uncle actor and plays the scene where he and the player come out
 * of the door and talk. The loading hooks own the uncle: onContextReady creates and registers him,
 * onCreateStage spawns the UNCLE type, and onLoadingStarted removes, detaches and disposes him.
 * needsTransition raises quest 0 progress to 4 and starts the avenue load, while runEvent returns
 * false. Steps 1 to 3 stage the exit, 4 to 16 are dialog, and 17 to 19 send the uncle off and
 * return the camera to the player.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import entity.Entity;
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
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;

import motion.MovePath;

import scene.SceneContext;

import scripting.ActorCallback;

import resource.ResourceLoader;

import app.effect.FadeEffect;

public class EventQuest00102 extends EventLoadingAbstract {
	/**
	 * This is null until onContextReady runs, and onLoadingStarted and steps 2 to 17 dereference
	 * it, so that callback must come first.
	 */
	public ActorAbstract uncleActor;
	
	@Override
	public final void onContextReady(SceneContext sceneProvider) {
		uncleActor = ActorType.UNCLE.getNewInstance(
			0, 0,
			SceneType.STAGE,
			sceneProvider);
		uncleActor.setStageMap(GameContext.instance.getStageMap());
		GameContext.instance.stageAssets.addActor(uncleActor);
	}
	
	@Override
	public final void onCreateStage(Engine eng,
			ResourceLoader resourceLoader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.UNCLE, eng, resourceLoader);
	}

	@Override
	public final void onLoadingStarted() {
		// Teardown order is: taken off the stage, detached, then disposed. The field still refers
		// to the disposed actor afterwards.
		removeStageEntity(uncleActor);
		uncleActor.detach();
		uncleActor.dispose();
	}
	
	@Override
	public final void onLoadingFinished() {

	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	/**
	 * This is not a pure query: each call sets quest 0 progress to 4 and starts an asynchronous
	 * avenue load, so calling it twice repeats both. EventQuest00103 compares this progress
	 * against 3.
	 */
	@Override
	public final boolean needsTransition() {
		// Update quest progress
		EventParameter.instance.questStatusList.get(0).setProgress(4);

		// Take the player to the stage
		loadStageAsync(StageType.AVENUE);
		return true;
	}

	@Override
	public final void onStart(String options) {

	}

	@Override
	public final void onEventRun(int nextRun, String options) {
		GameContext ctx = GameContext.instance;
		AvenueStageAssets data = (AvenueStageAssets)ctx.stageAssets;
		WalkingStage playerActor = ctx.walkingStage;
		
		if (nextRun == 1) {
			// The player is parked paused and hidden on the doorway pixel (860,166), while the
			// camera focus sits 170 pixels below.
			playerActor.placeAtPixel(860, 166, 9, 3);
			playerActor.setPaused(true);
			playerActor.setFacing(Direction.DOWN, true);
			playerActor.visible = false;
			GameContext.instance.focusOn(playerActor);
			GameContext.instance.cameraFocus.setPosition(
				860,
				playerActor.y + 170);
			// The room follows cameraFocus rather than the player until step 19 switches it back.
			DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
			
			// Show loading screen
			loadStage(StageParameter.instance.stageToLoad, false,
				new FadeEffect(17));
		} else if (nextRun == 2) {
			// Move Uncle to the door and make it open
			data.setDoorOpen(true, true);
			uncleActor.setLocation(
				860,
				166);
			// The uncle's route goes from (860,166) down 160 to (860,326), then 40 right to
			// (900,326), clearing the doorway.
			MovePath path = new MovePath(3);
			path.addPoint(uncleActor.x, uncleActor.y);
			path.addPoint(uncleActor.x, uncleActor.y + 160);
			path.addPoint(uncleActor.x + 40, uncleActor.y + 160);
			uncleActor.followPath(path, new SceneActionHandler(this, 28));
		} else if (nextRun == 3) {
			// Uncle has stepped aside;
			// show the player and walk out of the door
			uncleActor.standFacing(Direction.UP);
			playerActor.visible = true;
			
			// The player's route is 20 down, another 160 down, then 40 left. From (860,166) that
			// gives (860,186), (860,346) and (820,346), beside the uncle.
			MovePath path = new MovePath(4);
			path.addPoint(playerActor.x, playerActor.y);
			path.addPoint(playerActor.x, playerActor.y + 20);
			path.addPoint(playerActor.x, playerActor.y + 180);
			path.addPoint(playerActor.x - 40, playerActor.y + 180);
			playerActor.startPath(path,
				new ActorCallback(this, playerActor, data,
					26, false));
		} else if (nextRun == 4) {
			// In most dialog steps up to 16, the speaker gets standWaiting, or playActionAnimation
			// for the player, while the listener is set facing. Steps 12 and 15 use other poses.
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE, R.string.event_s04_q00102_dialog4);
			fadeOut(false);
		} else if (nextRun == 5) {
			playerActor.playActionAnimation(Direction.RIGHT);
			uncleActor.standFacing(Direction.LEFT);
			appendText(ActorType.CHAR_SELF, R.string.event_s04_q00102_dialog5);
			fadeOut(false);
		} else if (nextRun == 6) {
			playerActor.setFacing(Direction.RIGHT, true);
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE,
				R.string.event_s04_q00102_dialog6A,
				R.string.event_s04_q00102_dialog6B,
				R.string.event_s04_q00102_dialog6C);
			fadeOut(false);
		} else if (nextRun == 7) {
			playerActor.playActionAnimation(Direction.RIGHT);
			// The status icon starts with Integer.MAX_VALUE and stays until step 9 hides it; step
			// 10 hides it again.
			playerActor.statusIcon.startAnimation(Integer.MAX_VALUE, null);
			uncleActor.standFacing(Direction.LEFT);
			appendText(ActorType.CHAR_SELF, R.string.event_s04_q00102_dialog7);
			fadeOut(false);
		} else if (nextRun == 8) {
			playerActor.setFacing(Direction.RIGHT, true);
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE,
				R.string.event_s04_q00102_dialog8A,
				R.string.event_s04_q00102_dialog8B,
				R.string.event_s04_q00102_dialog8C);
			fadeOut(false);
		} else if (nextRun == 9) {
			playerActor.statusIcon.setVisible(false);
			appendText(ActorType.UNCLE, R.string.event_s04_q00102_dialog9);
			fadeOut(false);
		} else if (nextRun == 10) {
			playerActor.playActionAnimation(Direction.RIGHT);
			playerActor.statusIcon.setVisible(false);
			uncleActor.standFacing(Direction.LEFT);
			appendText(ActorType.CHAR_SELF, R.string.event_s04_q00102_dialog10);
			fadeOut(false);
		} else if (nextRun == 11) {
			playerActor.setFacing(Direction.RIGHT, true);
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE,
				R.string.event_s04_q00102_dialog11A,
				R.string.event_s04_q00102_dialog11B);
			fadeOut(false);
		} else if (nextRun == 12) {
			playerActor.setFacing(Direction.LEFT, true);
			uncleActor.standFacing(Direction.LEFT);
			appendText(ActorType.CHAR_SELF, R.string.event_s04_q00102_dialog12);
			fadeOut(false);
		} else if (nextRun == 13) {
			playerActor.setFacing(Direction.RIGHT, true);
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE,
				R.string.event_s04_q00102_dialog13A,
				R.string.event_s04_q00102_dialog13B,
				R.string.event_s04_q00102_dialog13C,
				R.string.event_s04_q00102_dialog13D,
				R.string.event_s04_q00102_dialog13E,
				R.string.event_s04_q00102_dialog13F);
			fadeOut(false);
		} else if (nextRun == 14) {
			playerActor.playActionAnimation(Direction.RIGHT);
			uncleActor.standFacing(Direction.LEFT);
			appendText(ActorType.CHAR_SELF, R.string.event_s04_q00102_dialog14);
			fadeOut(false);
		} else if (nextRun == 15) {
			playerActor.setFacing(Direction.RIGHT, true);
			// The uncle's bubble, shown with Integer.MAX_VALUE, is hidden at the start of step 16.
			uncleActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
			uncleActor.playWalkAnimation(Direction.LEFT, 0);
			appendText(ActorType.CHAR_SELF, R.string.event_s04_q00102_dialog15);
			fadeOut(false);
		} else if (nextRun == 16) {
			uncleActor.actionBubble.setVisible(false);
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE,
				R.string.event_s04_q00102_dialog16A,
				R.string.event_s04_q00102_dialog16B,
				R.string.event_s04_q00102_dialog16C);
			// This is the only dialog step that passes true to fadeOut. It is the last text before
			// the uncle leaves.
			fadeOut(true);
		} else if (nextRun == 17) {
			// Player faces down while Uncle walks away
			playerActor.setFacing(Direction.DOWN, true);
			MovePath path = new MovePath(2);
			path.addPoint(uncleActor.x, uncleActor.y);
			// The uncle walks 300 pixels straight down from where step 2 left him.
			path.addPoint(uncleActor.x, uncleActor.y + 300);
			uncleActor.followPath(path, new SceneActionHandler(this, 28));
		} else if (nextRun == 18) {
			// Move the camera focus back to the player
			MovePath path;
			// The camera focus moves from its current spot to the player, and the
			// CallbackDispatcher receives this event with id 5.
			path = new MovePath(2);
			Entity mgr = GameContext.instance.cameraFocus;
			path.addPoint(mgr.x, mgr.y);
			path.addPoint(playerActor.x, playerActor.y);
			ctx.moveCameraFocus(path, new CallbackDispatcher(
				5, this, null));
		} else if (nextRun == 19) {
			// Follow the player again and end the event
			DungeonScene dungeonManager = DungeonScene.instance;
			// Setting the room back to the player undoes step 1, which tied the view to
			// cameraFocus.
			dungeonManager.setCurrentRoom(playerActor);
			finishEvent();
		}
	}
}
