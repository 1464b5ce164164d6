/*
 * Scripts an arrival on the beach in three counter steps. The walker is placed at a fixed pixel
 * spot and walked 60 pixels right, the stage's full name is shown as a dungeon token, then the
 * tile position is refreshed and the event ends. runEvent returns false while needsTransition
 * returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.event.GameUtils;

import motion.MovePath;

public class Event4303B extends EventAbstract {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public Event4303B(){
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
		return false;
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
			stage.placeAtPixel(282, 276, 1, 8);
			MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
			path.addPoint(stage.x, stage.y);
			// The path has only two points: the current position, then the same y 60 pixels to the
			// right, so the move is one straight horizontal step.
			path.addPoint(stage.x + 60, stage.y);
			stage.startPath(path, new SceneActionHandler(this, 28));
			GameContext.instance.stageHud.setDelay(0.5f);
			break;
		case 2:
			// The name is looked up from a string resource each time this step runs, and the
			// token's callback is built from this event.
			this.showDungeonToken(GameHelper.getStringResource(R.string.stage_BEACH_full_name), new CallbackDispatcher(5, this, null));
			break;
		case 3:
			// The tile position is refreshed after both the pixel walk and the name display, just
			// before the event ends.
			stage.updateTilePosition();
			finishEvent();
			break;
		}
	}
}
