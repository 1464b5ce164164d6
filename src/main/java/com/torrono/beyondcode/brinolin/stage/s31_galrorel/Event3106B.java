/*
 * Runs a two-step stage cutscene. Step 1 places the player at a fixed pixel spot, sets the stage
 * HUD intensity to 0.5, and starts a short walk path with a SceneActionHandler bound to this
 * event. Step 2 brings the walker's tile coordinates in line with where the walk left it, then
 * ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event3106B extends EventAbstract {

	public Event3106B() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String packedArgs) {
		
	}

	@Override
	public final void onEventRun(int counter, String args) {
		WalkingStage walker = GameContext.instance.walkingStage;

		switch (counter) {
		
			case 1 :
				walker.placeAtPixel(156.0f, 1660.0f, 1, 8);
				// Walk the player 60 pixels to the right.
				MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(walker.x + 60.0f, walker.y);
				walker.startPath(path, new SceneActionHandler(this, 28));
				GameContext.instance.stageHud.setIntensity(0.5f);
				break;
				
			case 2 :
				// The walk moves the walker in pixels, so its tile coordinates are refreshed here
				// before finishEvent.
				walker.updateTileCoords();
				finishEvent();
				break;
		}
	}
}
