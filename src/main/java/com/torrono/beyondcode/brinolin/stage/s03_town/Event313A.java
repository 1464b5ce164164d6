/*
 * Walks the player out in up to two legs and then finishes. Case 1 lines the walker up on y 664,
 * case 2 walks it right to x 2606, and case 3 ends the event. Each leg is eased with sineOut,
 * timed by pathDuration at the common walk speed, and given an Event313ACallback bound to this
 * event with its own index (0, then 1). needsTransition requests the change to the intersection
 * stage.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.Event313ACallback;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

public class Event313A extends EventAbstract {


//----------------------------------------------------------------------------------
// C O N S T R U C T O R
//----------------------------------------------------------------------------------

	public Event313A(){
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
		GameContext.instance.changeStage(StageType.INTERSECTION,1);
		return true;
	}

	@Override
	public final void onStart(String eventID){}

	@Override
	public final void onEventRun(int counter, String eventID){
		WalkingStage walker = GameContext.instance.walkingStage;
		MovePath path;
		switch(counter){
		case 1:
			// initial vertical move
			if(walker.y!=664f){
				if(walker.y<664f){
					walker.walkAndStop(Direction.DOWN,true);
				}else if(walker.y>664f){
					walker.walkAndStop(Direction.UP,true);
				}
				path = new MovePath(2);
				path.addPoint(walker.x,walker.y);
				path.addPoint(walker.x,664f);
				// Actions are cleared after the walk animation is set and before the move is
				// registered. That order must be kept.
				walker.clearActions();
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed,path),path,
					new Event313ACallback(this,0),null,EasingFunction.sineOut()));
			}else{
				// With no vertical move there is no completion callback, so the event is advanced
				// here and the method returns at once without registering anything.
				this.advanceEvent(null);
				return;
			}
			break;
		case 2:
			// move right
			path = new MovePath(2);
			path.addPoint(walker.x,walker.y);
			path.addPoint(2606,walker.y);
			walker.walkAndStop(Direction.RIGHT,true);
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed,path),path,
				new Event313ACallback(this,1),null,EasingFunction.sineOut()));
			// The same path and walk speed used for the move are handed to applyDistanceOffset
			// along with the stage HUD.
			EffectHelper.applyDistanceOffset(path,CommonUtils.walkSpeed,0.01f,GameContext.instance.stageHud);
			break;
		case 3:
			this.finishEvent();
			break;
		}
	}

}
