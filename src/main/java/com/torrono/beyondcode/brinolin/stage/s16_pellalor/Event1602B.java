/*
 * Arrival scene: phase 1 stops the CARRIAGE_ROLL effect if it is playing, zooms the HUD to 0.5,
 * and warps the player to (436, 504) facing down, the end point of Event1602A's camera walk. It
 * then walks the player 20 down and 160 right. Phase 2 releases control and finishes. Unlike the
 * sibling events, runEvent returns false here. needsTransition turns the player right first.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event1602B extends EventAbstract
{
	public Event1602B() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		GameContext.instance.walkingStage.setFacing(Direction.RIGHT, true);
		return true;
	}

	@Override
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
		WalkingStage target = GameContext.instance.walkingStage;

		switch (phase) {
			case 1: {
				// The effect is stopped only when it is already playing.
				if (CommonAssets.getEffect(CommonAssets.CommonEffectType.CARRIAGE_ROLL).isPlaying()) {
					CommonAssets.getEffect(CommonAssets.CommonEffectType.CARRIAGE_ROLL).stop();
				}

				GameContext.instance.stageHud.setZoomFactor(0.50f);

				target.warpTo(436f, 504f, 5, 6, Direction.DOWN);

				// The capacity of 3 matches the three points added below.
				MovePath devicePath = GameUtils.setFlagAndCreate(target, true, 3);
				devicePath.addPoint(target.x, target.y);
				//							 X										Y
				devicePath.addPoint(target.x, 									 target.y + + 20f);
				devicePath.addPoint(target.x + +160f,  						 target.y + + 20f);

				target.followPath(devicePath, new SceneActionHandler(this, 28));
			}
				break;
			case 2: {
				// Control goes back to the player before the event ends.
				target.releaseControl();
				finishEvent();
			}
				break;
		}
	}
}
