/*
 * Scripts the player entering the store, one step per handler ID passed to onEventRun. Step 1
 * lights the store door and lines the walker up at x 744, step 2 walks it up to y 1260, and step 3
 * unlights the door and finishes the event. Steps 1 and 2 each give their MoveAction an
 * Event301ACallback tagged 0 or 1. Step 1 instead calls advanceEvent directly when the walker is
 * already at x 744. needsTransition switches the stage to STORE and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.Event301ACallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MoveAction;
import motion.MovePath;

public class Event301A extends EventAbstract {

	public Event301A() {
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
	
	/**
	 * Changing the stage is a side effect of this query, so each call to needsTransition calls
	 * changeStage again.
	 */
	@Override
	public final boolean needsTransition() {
		GameContext.instance.changeStage(StageType.STORE, 1);
		return false;
	}
	
	@Override
	public final void onStart(String previousEventTag) {		
	}

	@Override
	public final void onEventRun(int evtHandlerID, String eventTag) {
		GameContext ctx = GameContext.instance;
		TownStageAssets ass = (TownStageAssets)ctx.stageAssets;
		final WalkingStage walker = ctx.walkingStage;
		MovePath path;
		
		switch (evtHandlerID) {
		case 1:
			// open store door
			ass.setStoreDoorLit(true, true);

			// The float comparison is exact, so only a walker at exactly 744 skips the sideways
			// walk; at 743.9 it still walks right over a 0.1-unit path. The return keeps the move
			// below from being registered after advanceEvent.
			if (walker.x == 744.0f) {
				advanceEvent(null);
				return;
			} else if (walker.x < 744.0f) {
				walker.walkAndStop(Direction.RIGHT, true);	
			} else if (walker.x > 744.0f) {
				walker.walkAndStop(Direction.LEFT, true);	
			}				
			
			// move into position - in front of store door
			path = new MovePath(2);
			// The path is horizontal and keeps the current y; from x 700 it spans 44 units.
			// pathDuration derives the move's duration from this path and walkSpeed.
			path.addPoint(walker.x, walker.y);
			path.addPoint(744.0f, walker.y);
			
			walker.stopMoving();
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event301ACallback(this, 0), null,  EasingFunction.sineOut())); 
			break;

		case 2:
			// Only y changes here, up to 1260; x stays where step 1 left it.
			path = new MovePath(2);
			path.addPoint(walker.x, walker.y);
			path.addPoint(walker.x, 1260.0f);
			
			walker.walkAndStop(Direction.UP, true);	
						
			final float WALK_STEP_DISTANCE = CommonUtils.walkSpeed;
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(WALK_STEP_DISTANCE, path), path, new Event301ACallback(this, 1), null,  EasingFunction.sineOut())); 
			// A HUD effect runs from the same path and step distance, started right after the
			// climb is registered.
			EffectHelper.applyDistanceOffset(path, WALK_STEP_DISTANCE, 0.01f, ctx.stageHud);
			break;
			
		case 3:
			// close store door
			ass.setStoreDoorLit(false, false);
			// No move is registered in this step, so the event ends as soon as the door is unlit.
			finishEvent();
			break;			
		}
	}	
	
}
