/*
 * Moves the player to a fixed spot on the town stage, fades the screen, and ends the event.
 * runEvent returns false while needsTransition returns true, and onEventRun runs the steps in
 * order: step 1 places the player and starts the fade, and step 2 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

public class Event319 extends EventAbstract {

	public Event319() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String param) {
	}

	@Override
	public final boolean runEvent() {
		return false; }
	@Override
	public final boolean needsTransition() {
		return true; }

	@Override
	public final void onEventRun(int stepNum, String optionText) {
		WalkingStage char1 = GameContext.instance.walkingStage; // SELF
		switch (stepNum) {

		case 1: // step 1
			// The grid placement sets the facing, and the exact pixel position then overrides its
			// location; updateTilePosition has to come last so the tile matches the new pixel
			// position.
			char1.placeAtGrid(4, 3, Direction.UP);
			char1.setPosition(1186, 596);
			char1.updateTilePosition();
			GameContext.instance.stageHud.fadeColor(0.5f, Color.b, new CallbackDispatcher(5, this, null));
			return;

		case 2: // after fade
			// This step runs once the fade started in step 1 fires its CallbackDispatcher.
			finishEvent();
			return;

		}
	}

}
