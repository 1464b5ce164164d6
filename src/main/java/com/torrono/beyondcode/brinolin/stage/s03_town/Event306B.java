/*
 * Scripts the player coming out of the second house. Step 1 fades the stage HUD, shows
 * doorHouse2Sprite, places the walker at (1678, 1170) facing down and moves it straight down. That
 * move's MoveAction gets a CallbackDispatcher tagged 20. Step 2 releases control, plays the door
 * effect with false, hides the sprite and ends the event. needsTransition turns the walker to face
 * down before it reports that a transition is needed.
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

public class Event306B extends EventAbstract {

	public Event306B() {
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
		final WalkingStage walker = ctx.walkingStage;
		MovePath path;
		
		switch (evtHandlerID) {
		case 1:			
			ctx.stageHud.fadeOut(0.5f);
			
			// open house2 door
			((TownStageAssets)ctx.stageAssets).doorHouse2Sprite.visible = true;

			// place player at the house2 door, facing down
			walker.placeFacing(1678.0f, 1170.0f, 23, 14, Direction.DOWN);					
			
			// applyDirectionFlags supplies the MovePath (size argument 2) filled below. It is
			// called after placeFacing, so it works on the placed walker.
			path = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
			path.addPoint(walker.x, walker.y);
			// No extra margin is added to the height here, so a walker 32 tall ends at 1170 + 32 =
			// 1202.
			path.addPoint(walker.x, walker.height + 1170.0f);
			
			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new CallbackDispatcher(this, 20), null, EasingFunction.sineOut()));
			break;					
			
		case 2: {
				walker.releaseControls();
	
				// close house2 door
				TownStageAssets ass = (TownStageAssets)ctx.stageAssets;
				// The door effect plays before the sprite shown in step 1 is hidden.
				TownStageAssets.playDoorEffect(false);				
				ass.doorHouse2Sprite.visible = false;
								
				// Finishing comes last, after control is back and the door is hidden.
				finishEvent();
			}
			break;
		}
	}	
	
}
