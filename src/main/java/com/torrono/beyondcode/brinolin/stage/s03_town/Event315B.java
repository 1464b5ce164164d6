/*
 * Places the walker at x 364 facing left, at the height saved in EventParameter, and walks it 80
 * units right with followPath and a SceneActionHandler bound to this event. Case 2 then refreshes
 * the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MovePath;

public class Event315B extends EventAbstract {


//----------------------------------------------------------------------------------
// C O N S T R U C T O R
//----------------------------------------------------------------------------------

	public Event315B(){
		super(SceneType.STAGE);
	}


//----------------------------------------------------------------------------------
// O V E R R I D E   M E T H O D S
//----------------------------------------------------------------------------------

	@Override
	public final String getClassName(){
		return getClass().getName();
	}

	@Override
	public final boolean runEvent(){
		return true;
	}

	@Override
	public final boolean needsTransition(){
		return true;
	}

	@Override
	public final void onStart(String eventID){}

	@Override
	public final void onEventRun(int counter, String eventID){
		WalkingStage walker = GameContext.instance.walkingStage;
		// entranceOffset is read as relative to y 626, the same base Event315A subtracts when
		// writing it; a stored 24 places the walker at y 650. It is read on every call but used
		// only in case 1.
		float yOffset = EventParameter.instance.entranceOffset;
		switch(counter){
		case 1:{
			GameContext.instance.stageHud.fadeOut(0.5F);
			Direction dir = Direction.LEFT;
			walker.placeAt(364,626+yOffset,13,8,dir);
			MovePath path = EffectHelper.applyDirectionFlags(walker,true,dir,true,2);
			path.addPoint(walker.x,walker.y);
			// The path runs right from the placed position, ending at x 444.
			path.addPoint(walker.x+80,walker.y);
			walker.followPath(path,new SceneActionHandler(this,28));
			break;
		}
		case 2:
			walker.updateTilePosition();
			finishEvent();
			break;
		}
	}


}
