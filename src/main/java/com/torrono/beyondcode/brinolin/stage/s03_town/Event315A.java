/*
 * Walks the player 48 units left and records the walker's vertical offset for the next entrance.
 * needsTransition requests the left-road stage. Unlike every other event in these files, both
 * runEvent and needsTransition return false here. Case 1 stores the offset and starts the eased
 * move with a ModifierCallback bound to this event; case 2 finishes.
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
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

public class Event315A extends EventAbstract {


//----------------------------------------------------------------------------------
// C O N S T R U C T O R
//----------------------------------------------------------------------------------

	public Event315A(){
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
		return false;
	}

	@Override
	public final boolean needsTransition(){
		GameContext.instance.changeStage(StageType.LEFT_ROAD,1);
		return false;
	}

	@Override
	public final void onStart(String eventID){}

	@Override
	public final void onEventRun(int counter, String eventID){
		WalkingStage walker = GameContext.instance.walkingStage;
		switch(counter){
		case 1:{
			// The offset is stored relative to y 626 so Event315B can add it back; a walker at y
			// 650 stores 24. It is written before the move starts, so it records the starting y.
			EventParameter.instance.entranceOffset = walker.y-626;
			// begin move left
			MovePath path = new MovePath(2);
			path.addPoint(walker.x,walker.y);
			path.addPoint(walker.x-48,walker.y);
			walker.walkAndStop(Direction.LEFT,true);
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed,path),path,
				new ModifierCallback(this,27),null,EasingFunction.sineOut()));
			// The HUD receives the same path and walk speed that time the move.
			EffectHelper.applyDistanceOffset(path,CommonUtils.walkSpeed,0.01f,GameContext.instance.stageHud);
			break;
		}
		case 2:
			this.finishEvent();
			break;
		}
	}


}
