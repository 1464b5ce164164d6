/*
 * Brings the player in through the throne-room door, the reverse of Event3001A. Stage 1 shows the
 * door overlay, places the player at (324, 576), walks it 120 px up through a SceneActionHandler
 * and calls setZoom(0.5f). Stage 2 plays the door-close sound, hides the overlay and finishes.
 * LorraTraThroneStageAssets.onTick starts this event when it receives tick value 1.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import entity.Entity;

import motion.MovePath;

public class Event3001B extends EventAbstract {
	public Event3001B() {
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
		return true;
	}

	@Override
	public final void onStart(final String s) {

	}

	@Override
	public final void onEventRun(final int n, final String s) {
		final GameContext instance = GameContext.instance;
		final Entity doorSprite = ((LorraTraThroneStageAssets) instance.stageAssets).doorSprite;
		final WalkingStage stage = instance.walkingStage;
		switch (n) {
			case 1: {
				doorSprite.visible = true;
				// (324, 576) is where Event3001A's walk-out ends, so leaving and entering share
				// one door point. The walk here ends at y=456.
				stage.placeAtPixel(324.0f, 576.0f, 4, 5);
				// The path comes from GameUtils.setFlagAndCreate(stage, true, 2) and gets the
				// start point plus a point 120 px higher.
				final MovePath horizontalTo = GameUtils.setFlagAndCreate(stage, true, 2);
				horizontalTo.addPoint(stage.x, stage.y);
				horizontalTo.addPoint(stage.x, stage.y - 120.0f);
				stage.startPath(horizontalTo, new SceneActionHandler(this, 28));
				// StageHud.setZoom is a half-second fade out while the walk is running, not a camera zoom.
				instance.stageHud.setZoom(0.5f);
				break;
			}
			case 2: {
				CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
				doorSprite.visible = false;
				this.finishEvent();
				break;
			}
		}
	}
}
