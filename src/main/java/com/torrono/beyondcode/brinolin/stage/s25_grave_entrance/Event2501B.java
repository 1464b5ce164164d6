package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

public class Event2501B extends EventAbstract {

	// ***** CONSTANTS *****

	// Center is exactly that
	public static final float centerX = ((GraveEntranceAssets)GameContext.instance.stageAssets).backgroundLayer.getCenterX();
	/**
	 * Captured at class load like the Event2501A entry point; a later resize of the background
	 * layer does not move this center.
	 */
	public static final float centerY = ((GraveEntranceAssets)GameContext.instance.stageAssets).backgroundLayer.getCenterY();

	// ***** CORE METHODS *****

	public Event2501B() {

		super(SceneType.STAGE);

	}

	@Override
	public String getClassName() {

		return getClass().getName();

	}

	// ***** INHERITED METHODS *****

	// Always runnable
	@Override
	public final boolean runEvent() {

		return true;

	}

	@Override
	public boolean needsTransition() {

		return true;

	}

	@Override
	public final void onStart(String param) {

	}

	@Override
	public void onEventRun(int counter, String param) {

		final GameContext game = GameContext.instance;
		final GraveEntranceAssets assets = (GraveEntranceAssets)game.stageAssets;
		float centerX = Event2501B.centerX;
		float centerY = Event2501B.centerY;

		switch (counter) {

			case 1:
				
				// Place at the absolute center
				game.walkingStage.placeAtPixel(centerX, centerY, 3, 5);
				// The hero is paused with input left open until the walk in step 3, which is where
				// input gets blocked.
				game.walkingStage.setPaused(true);
				game.walkingStage.visible = false;
				
				assets.backgroundLayer.setVisible(false);
				
				game.stageHud.setDarkness(0.5f);
				
				// Continue after a short delay
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
				break;

			case 2:

				// Open portal once
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				// Run the transition, then advance
				assets.runTransition(new CallbackDispatcher(5, this, null));
				break;

			case 3:
				
				// Block hero input
				game.walkingStage.visible = true;
				// Create a path to move to the stop point
				MovePath path = EffectHelper.createSequenceWithOffset(centerX, centerY, 2);
				// Add a point 80 pixels above the center
				path.addPoint(centerX, centerY - 80.0F);
				// Start moving
				game.walkingStage.startPath(path, new SceneActionHandler(this, 28));
				break;

			case 4:

				// Hero now faces up
				game.walkingStage.setFacing(Direction.UP, true);
				// Show the token
				showDungeonToken(GameHelper.getStringResource(R.string.stage_GRAVE_ENTRANCE_full_name), new CallbackDispatcher(5, this, null));
				// Dismiss the background layer
				assets.backgroundLayer.dismiss(null);
				break;

			case 5:

				// Hands control to Event002 in a new event scene; this event does not finish
				// itself.
				game.startEventScene(1, Event002.class.getName(), "");
				break;

		}

	}

}
