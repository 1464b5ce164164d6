/*
 * Handles leaving the miner hut. needsTransition sends the game to the citadel stage with a return
 * point picked from the entry point, and returns false. onEventRun drives numbered steps: step 1
 * opens the door and lines the walker up on x 0x15C (348), step 2 walks it straight to y 632, and
 * step 3 ends the event. The walkway sprite is read through a MinerHutStageAssets cast, so
 * context.stageAssets must be of that type whenever a step runs.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.stage.tavern.StageEventCallback;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class Event6001A extends EventAbstract
{	
	public Event6001A()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() {
		// Entry point 0 maps to return point 3 and entry point 1 to return point 4. Any other
		// entry point keeps this initial value, which is still passed to changeStage.
		int returnPoint = -Integer.MIN_VALUE;
		switch (StageParameter.instance.stageEntryPoint) {
			case 0:
				returnPoint = 3;
			break;
			case 1:
				returnPoint = 4;
			break;
		default:
		}
		GameContext.instance.changeStage(StageType.CITADEL, returnPoint);
		return false;
	}
	@Override
	public final void onStart(String payload) {}
	@Override
	public final void onEventRun(int eventNumber, String payload) {
		final GameContext context = GameContext.instance;
		final Entity walkwaySprite = ((MinerHutStageAssets) context.stageAssets).walkwaySprite;
		final WalkingStage walker = context.walkingStage;
		
		switch (eventNumber) {
			case 1:
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
				walkwaySprite.visible = true;
				// Walk to the doorway column first if not already there
				if (walker.x != 0x15C)
				{
					// The outer test already rules out x equal to 0x15C, so exactly one of these
					// branches runs and sets the walk toward the target.
					if (walker.x < 0x15C) {
						walker.walkAndStop(Direction.RIGHT, true);
					} else if (walker.x > 0x15C) {
						walker.walkAndStop(Direction.LEFT, true);
					}
					// The two-point path runs from the current position to x 0x15C at the same y,
					// and its duration is derived from the walk speed and the path. clearMoves
					// runs before registering, so no earlier modifier competes with this move.
					// When the move ends, the callback is built with this event and 9.
					final MovePath movePath = new MovePath(2);
					movePath.addPoint(walker.x, walker.y);
					movePath.addPoint(0x15C, walker.y);
					walker.clearMoves();
					walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new StageEventCallback(this, 9), null, EasingFunction.sineOut()));
				} else {
					// The walker is already on the column, so there is no walk and the sequence
					// advances at once.
					advanceEvent(null);
				}
			break;
			case 2:
				final MovePath movePath = new MovePath(2);
				movePath.addPoint(walker.x, walker.y);
				// Only y changes, so the walker moves straight along its current column to 632.
				// The SceneActionHandler built with this event and 28 receives the end of the
				// path.
				movePath.addPoint(walker.x, 632f);
				walker.startPath(movePath, new SceneActionHandler(this, 28));
				final StageHud hud = GameContext.instance.stageHud;
				// The HUD offset is given the same path and walk speed as the walk itself.
				EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01f, hud);
			break;
			case 3:
				finishEvent();
			break;
		}
	}
	@Override
	public final String getClassName() { return getClass().getName(); }
}
