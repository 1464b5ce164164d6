/*
 * Scripts the player coming out of the store. Step 1 fades the stage HUD, lights the store door,
 * places the walker at (744, 1242) facing down and moves it straight down. That move's MoveAction
 * gets a CallbackDispatcher tagged 19. Step 2 gives control back, unlights the door and ends the
 * event. needsTransition turns the walker to face down before it reports that a transition is
 * needed.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MoveAction;
import motion.MovePath;

public class Event301B extends EventAbstract {

	public Event301B() {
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
		GameContext.instance.walkingStage.setFacing(Direction.DOWN,	true);
		return true;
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
			ctx.stageHud.fadeOut(0.5f);
			
			// open store door
			ass.setStoreDoorLit(true, false);

			// place player at the store door, facing down
			walker.placeFacing(744.0f, 1242.0f, 8, 14, Direction.DOWN);					
			
			// applyDirectionFlags supplies the MovePath (size argument 2) that the next two points
			// fill. It runs after placeFacing, so it sees the walker already placed at the door.
			path = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
			path.addPoint(walker.x, walker.y);
			// The target y adds the walker's height and a 30-unit margin to the door y, so a
			// walker 32 tall ends at 1242 + 32 + 30 = 1304.
			path.addPoint(walker.x, walker.height + 1242.0f + 30.0f);
			
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new CallbackDispatcher(this, 19), null, EasingFunction.sineOut()));
			break;					
		case 2:
			// Controls are released before the door is unlit and the event is finished.
			walker.releaseControls();

			// close store door
			ass.setStoreDoorLit(false, true);
			
			finishEvent();
			break;
		}
	}	
	
}
