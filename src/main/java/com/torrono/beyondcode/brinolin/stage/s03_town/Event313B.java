/*
 * Plays an entrance walk. needsTransition turns the walker left. Case 1 fades the stage HUD out,
 * places the walker at (2546, 664) facing left and walks it 124 units left, ending at x 2422. The
 * move's ModifierCallback is bound to this event; case 2 refreshes the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.ModifierCallback;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event313B extends EventAbstract {


//----------------------------------------------------------------------------------
// C O N S T R U C T O R
//----------------------------------------------------------------------------------

	public Event313B(){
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
		WalkingStage walker = GameContext.instance.walkingStage;
		walker.setFacing(Direction.LEFT,true);
		return true;
	}

	@Override
	public final void onStart(String eventID){}

	@Override
	public final void onEventRun(int counter, String eventID){
		GameContext gameContext = GameContext.instance;
		WalkingStage walker = gameContext.walkingStage;
		switch(counter){
		case 1:{
			gameContext.stageHud.fadeOut(0.5F);
			Direction dir = Direction.LEFT;
			walker.placeAt(2546,664,25,7,dir);
			// The path is built only after placeAt, so its start point and its end 124 units to
			// the left both come from the placed position.
			MovePath path = EffectHelper.applyDirectionFlags(walker,true,dir,true,2);
			path.addPoint(walker.x,walker.y);
			path.addPoint(walker.x-124,walker.y);
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed,path),path,
				new ModifierCallback(this,26),null,EasingFunction.sineOut()));
			break;
		}
		case 2:
			// Syncs the tile position with where the walk ended, then ends the event.
			walker.updateTilePosition();
			finishEvent();
			break;
		}
	}


}
