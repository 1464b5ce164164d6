/*
 * Scripts a short entrance on the walking stage in two counter steps. The walker is placed at a
 * fixed pixel spot and walked 60 pixels left along a two-point path, then its tile position is
 * refreshed and the event ends. runEvent and needsTransition always return true, and onStart does
 * nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MovePath;

public class Event4201B extends EventAbstract {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public Event4201B(){
		super(SceneType.STAGE);
	}


	///////////////////////////////////////////////////////////////////////////
	// Base implementation
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	@Override
	public final boolean runEvent(){
		return true;
	}
	@Override
	public final void onStart(String idMatch){
	}
	@Override
	public final boolean needsTransition(){
		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// Execution
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final void onEventRun(int counter, String idMatch){
		WalkingStage stage = GameContext.instance.walkingStage;

		switch (counter){
		case 1:
			stage.placeAtPixel(1092, 76, 1, 8);
			// The path starts at the walker's position right after placement, so the move is a
			// straight 60-pixel step left of wherever placeAtPixel left it.
			MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
			path.addPoint(stage.x, stage.y);
			path.addPoint(stage.x - 60, stage.y);
			// Step 2 is never called from inside this method, so it only runs through the handler
			// built from this event and passed with the path.
			stage.startPath(path, new SceneActionHandler(this, 28));
			GameContext.instance.stageHud.setDelay(0.5f);
			break;
		case 2:
			// The tile position is refreshed only after the pixel move, so later grid logic sees
			// where the walker stopped.
			stage.updateTilePosition();
			finishEvent();
			break;
		}
	}
}
