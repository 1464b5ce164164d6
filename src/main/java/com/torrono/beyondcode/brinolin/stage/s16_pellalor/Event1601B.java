/*
 * Entry counterpart to Event1601A: phase 1 zooms the HUD to 0.5, warps the player to x=1000 at the
 * height stored in EventParameter, facing left, and walks them 96 units left. Phase 2 hands
 * control back and finishes. needsTransition turns the player left before the event starts.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event1601B extends EventAbstract
{
	public Event1601B() {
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
		GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
		return true;
	}

	@Override
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
		WalkingStage target = GameContext.instance.walkingStage;

		switch (phase) {
			case 1: {
				float targetHeight = EventParameter.instance.entranceOffset;

				GameContext.instance.stageHud.setZoomFactor(0.50f);

				// Height is 248 plus the stored offset: offset 0 gives y=248 and offset 100 gives
				// y=348. Offsets clamped to 0 or 10..268 put y at 248 or 258..516.
				target.warpTo(1000f, 248f + targetHeight, 13, 8, Direction.LEFT);

				// The path is created with room for exactly the two points added below.
				MovePath devicePath = GameUtils.setFlagAndCreate(target, true, 2);
				devicePath.addPoint(target.x, target.y);
				//							 X										Y
				devicePath.addPoint(target.x + -	96f, 									 target.y);

				target.followPath(devicePath, new SceneActionHandler(this, 28));
			}
				break;
			case 2: {
				// Control is released before the event finishes, so the player can move once the
				// walk-in ends.
				target.releaseControl();
				finishEvent();
			}
				break;
		}
	}
}
