/*
 * Opens and hosts the dungeon scene. openDungeon creates the single host on first use, enters the
 * chosen dungeon, logs the visit only when not resuming an autosave, switches to the scene, then
 * refreshes it unless the save ticker check hands control to a menu task. setupContent fits the
 * camera and refreshes the shared map scene before the base setup.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import android.content.SharedPreferences;

import app.adapters.BaseAdapter;
import render.RenderState;

import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;

public final class DungeonSceneHost extends app.text.FishingStage {
	public static DungeonSceneHost instance;

	@Override
	public final void setupContent() {
		this.resetCamera();
		// The map scene is built once and reused on later entries; its fade delay starts at zero.
		if (DungeonMapScene.currentScene == null) {
			DungeonMapScene.currentScene = new DungeonMapScene();
			DungeonMapScene.currentScene.fadeDelay = 0f;
		}
		DungeonMapScene.currentScene.refresh(false);

		super.setupContent();
	}

	@Override
	public final void clearState() {

	}

	/**
	 * Lets the player act in the dungeon again, or pauses play (controls hidden, walker stopped)
	 * while a menu task runs over it; before the level is built there is nothing to pause.
	 */
	public final void setInputEnabled(final boolean enabled) {
		final DungeonScene dungeon = DungeonScene.instance;
		if (dungeon != null && dungeon.uiRoot != null) {
			// setActive(true) hides the controls and pauses the walker, so enabled is negated:
			// enabling input passes false.
			dungeon.uiRoot.setActive(!enabled);
		}
	}

	public static void openDungeon(DungeonType type, boolean isAutosaved, boolean showTips) {
		if (instance == null) {
			instance = new DungeonSceneHost();
			instance.renderState = new RenderState();
		}
		instance.setTipsVisible(true);
		instance.tipPanel.visible = showTips;
		DungeonParameter.instance.enterDungeon(type, isAutosaved);

		if (!isAutosaved) {

			//for tracking
			if (SaveManager.getPreferences().getBoolean("dungeon_" + type + "_first_time", true)) {

				final SharedPreferences.Editor editor = SaveManager.getPreferences().edit();
				editor.putBoolean("dungeon_" + type + "_first_time", false);
				editor.apply();

				BaseAdapter.logEvent("accessing_dungeon_first_time", "dungeon_type", type.toString());

				if (type == DungeonType.FOREST) {
					BaseAdapter.logEvent("accessing_dungeon_forest_first_time", "dungeon_type", type.toString());
				}
			}

			BaseAdapter.logEvent("accessing_dungeon", "dungeon_type", type.toString());
		}

		app.text.GameHelper.setScene(instance);

		if (!isAutosaved) {
			// When this check is true, a menu task runs on the UI thread and refresh(true) is
			// skipped.
			if (SaveManager.checkTicker(ServerTimeSync.currentServerTime())) {
				app.text.GameHelper.instance.activity.runOnUiThread(new MenuActionTask(1));
				return;
			}
		}

		instance.refresh(true);
	}
}
