/*
 * Runs a short scripted entrance: the walker is turned to face down, placed at a position derived
 * from the shared entrance offset, and walked 120 units down along an eased path. Case 1 starts
 * the move with a ModifierCallback bound to this event. Case 2 then refreshes the walker's tile
 * position and ends the event.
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
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event312B extends EventAbstract {


//----------------------------------------------------------------------------------
// C O N S T R U C T O R
//----------------------------------------------------------------------------------

	public Event312B(){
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
		walker.setFacing(Direction.DOWN,true);
		return true;
	}

	@Override
	public final void onStart(String eventID){}

	@Override
	public final void onEventRun(int counter, String eventID){
		WalkingStage walker = GameContext.instance.walkingStage;
		switch(counter){
		case 1:{
			float exitXOffset = EventParameter.instance.entranceOffset;
			// An offset below zero or wider than 172 plus the walker's body width is reset to 0.
			// The final x therefore stays between 1762 and 1934 plus the body width. For example,
			// an offset of 30 gives x 1792, while -5 gives 1762.
			if(exitXOffset<0f || exitXOffset>172f+walker.getBodyWidth()){
				exitXOffset = 0f;
			}
			exitXOffset += 1762;
			GameContext.instance.stageHud.fadeOut(0.5F);
			Direction dir = Direction.DOWN;
			walker.placeAt(exitXOffset,290,19,4,dir);
			// The path comes from applyDirectionFlags only after placeAt has run, so both of its
			// points start from the placed position.
			MovePath path = EffectHelper.applyDirectionFlags(walker,true,dir,true,2);
			path.addPoint(walker.x,walker.y);
			path.addPoint(walker.x,walker.y+120);
			// The duration is derived by pathDuration from the common walk speed and this path, so
			// a longer path gets a longer move.
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed,path),path,
				new ModifierCallback(this,25),null,EasingFunction.sineOut()));
			break;
		}
		case 2:
			// Refreshes the tile position from where the walk ended, before finishEvent.
			walker.updateTilePosition();
			finishEvent();
			break;
		}
	}


}
