package com.torrono.beyondcode.brinolin.dungeon;

import android.os.SystemClock;

import callback.DelayedCallback;
import scene.Scene;
import timer.TimedAction;
import camera.Camera;
import modifier.Modifier;

import com.torrono.beyondcode.brinolin.common.CommonUtils;

public final class DungeonMapScene extends app.text.BaseStageScene {
	public static DungeonMapScene currentScene;
	// The same scene as currentScene, under the name EventAbstract's dungeon branch reads.
	public static DungeonMapScene instance;
	public float fadeDelay;

	public DungeonMapScene() {
		instance = this;
	}

	/**
	 * Runs a modifier (an event's timed step) on the dungeon scene, so it advances with the
	 * dungeon's update loop.
	 */
	public final void enqueue(final Modifier modifier) {
		this.registerEntityModifier(modifier);
	}

	@Override
	public final void setupContent() {
		// The callback fires 0.1 s plus fadeDelay after setup.
		app.text.GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.1f + fadeDelay, false, new DelayedCallback(this, 14)));
	}

	@Override
	public final void clearState() {
		// The start time is taken before the background load begins, so the task can measure the
		// elapsed time from this point.
		final long startWhen = SystemClock.elapsedRealtime();
		app.text.GameHelper.runInBackground(new SceneTimerTask(this, startWhen, 0));
	}

	/**
	 * Hides the tip panel of the dungeon scene and fits the camera to the current map.
	 */
	@Override
	public final void resetCamera() {
		Scene current = app.text.GameHelper.getCurrentScene();
		app.text.FishingStage dungeonScene = DungeonSceneHost.instance;
		if (current == dungeonScene) {
			dungeonScene.tipPanel.setShown(false);
		}
		
		app.ui.ClampedShakeSprite rootNode = app.text.GameHelper.getActivityData();
		// Each map tile covers 96 units before scaling; for example, a 10-wide map gives bounds
		// 960 * scale.
		float mapWidth = DungeonParameter.instance.currentMapXSize * 96;
		float scale = CommonUtils.scale;
		rootNode.setBounds(0f, 0f, mapWidth * scale, DungeonParameter.instance.currentMapYSize * 96 * scale);
		rootNode.clampEnabled = true;
		// The camera is locked to these bounds and follows the player.
		rootNode.chaseEntity = DungeonScene.instance.playerSprite;
	}
}
