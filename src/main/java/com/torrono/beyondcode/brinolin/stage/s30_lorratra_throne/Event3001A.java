/*
 * Walks the player out through the throne-room door. Stage 1 plays the door-open sound, shows the
 * door overlay and, if needed, slides the player horizontally to x=324. Stage 2 walks the player
 * down to y=576, and stage 3 finishes the event. The two moves report through FacingCallback with
 * 0 and 1; when the player is already at 324, stage 1 calls advanceEvent itself. needsTransition
 * then changes the stage to DREAM_KINGDOM_BRIDGE with 2 and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import app.battle.effect.EffectHelper;
import callbacks.FacingCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class Event3001A extends EventAbstract {
	public Event3001A() {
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
		GameContext.instance.changeStage(StageType.DREAM_KINGDOM_BRIDGE, 2);
		return false;
	}

	@Override
	public final void onStart(final String s) {

	}

	@Override
	public final void onEventRun(final int n, final String s) {
		final GameContext instance = GameContext.instance;
		// The cast ties this event to LorraTraThroneStageAssets being the active stage assets.
		// doorSprite is the overlay that class creates in onInput.
		final Entity doorSprite = ((LorraTraThroneStageAssets) instance.stageAssets).doorSprite;
		final WalkingStage stage = instance.walkingStage;
		switch (n) {
			case 1: {
				CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
				doorSprite.visible = true;
				final float x = stage.x;
				// Line up with the door before walking out
				if (x != 324.0f) {
					// The side only selects which walk animation plays. For example, from x=300
					// the player walks right, and the path runs from (300, y) to (324, y), a 24 px
					// move.
					if (x < 324.0f) {
						stage.walkAndStop(Direction.RIGHT, true);
					}
					else if (x > 324.0f) {
						stage.walkAndStop(Direction.LEFT, true);
					}
					final MovePath path = new MovePath(2);
					path.addPoint(stage.x, stage.y);
					path.addPoint(324.0f, stage.y);
					// Stops the built-in walking so that the MoveAction alone moves the player.
					// The move uses sineOut easing and a duration that pathDuration derives from
					// walkSpeed and the path.
					stage.stopMoving();
					stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new FacingCallback(this, 0), null, EasingFunction.sineOut()));
					break;
				}
				this.advanceEvent(null);
				break;
			}
			case 2: {
				final MovePath path2 = new MovePath(2);
				path2.addPoint(stage.x, stage.y);
				path2.addPoint(stage.x, 576.0f);
				stage.walkAndStop(Direction.DOWN, true);
				stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path2), path2, new FacingCallback(this, 1), null, EasingFunction.sineOut()));
				// Passes the same path and walkSpeed to EffectHelper.applyDistanceOffset for the
				// stage HUD, with 0.01 as the factor.
				EffectHelper.applyDistanceOffset(path2, CommonUtils.walkSpeed, 0.01f, instance.stageHud);
				break;
			}
			case 3: {
				this.finishEvent();
				break;
			}
		}
	}
}
