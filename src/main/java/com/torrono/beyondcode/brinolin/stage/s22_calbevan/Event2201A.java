/*
 * Plays a scripted walk out of the door of this stage. Step 1 plays the door-open effect, shows
 * the walkway and lines the player up at x 284; step 2 walks the player down to y 676; step 3
 * finishes. The move steps pass an Event2201ADoorListener built with this event to their move
 * actions, and the aligned case calls advanceEvent directly. Asking needsTransition switches to
 * the MARKET stage, entry 4.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import app.calbevan.events.Event2201ADoorListener;

import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;
import motion.MoveAction;

public class Event2201A extends EventAbstract {

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // Has a side effect: each call starts the change to MARKET entry 4, then returns false.
        GameContext.instance.changeStage(StageType.MARKET, 4);
        return false;
    }

    @Override
    public final void onStart(String parameter) {}

    public Event2201A() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onEventRun(int callStep, String keyArg) {
        GameContext ctx = GameContext.instance;
        // The current stage assets must be CalbeVanStageAssets, or the cast throws.
        CalbeVanStageAssets asset = (CalbeVanStageAssets)ctx.stageAssets;
        Entity walkway = asset.walkwaySprite;
        WalkingStage walking = ctx.walkingStage;

        switch (callStep) {
            case 1: {
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                // The walkway becomes visible here, and nothing in this event hides it again.
                walkway.visible = true;
                // Line up with the door before walking out.
                if (walking.x != 284.0f) {
                    if (walking.x < 284.0f) {
                        walking.walkAndStop(Direction.RIGHT, true);
                    } else if (walking.x > 284.0f) {
                        walking.walkAndStop(Direction.LEFT, true);
                    }
                    // stopMove cancels any walk in progress before the horizontal move starts, and
                    // pathDuration with walkSpeed keeps the move at normal walking pace.
                    MovePath path = new MovePath(2);
                    path.addPoint(walking.x, walking.y);
                    path.addPoint(284.0f, walking.y);
                    walking.stopMove();
                    walking.runMoveAction(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                            path, new Event2201ADoorListener(this, 0), null, EasingFunction.sineOut()));
                } else {
                    advanceEvent(null);
                }
                break;
            }
            case 2: {
                // Walks straight down at the current x to y 676. The same path and speed are
                // passed to applyDistanceOffset on the stage HUD, with a 0.01 value.
                final MovePath path = new MovePath(2);
                path.addPoint(walking.x, walking.y);
                path.addPoint(walking.x, 676.0f);
                walking.walkAndStop(Direction.DOWN, true);
                final float walkSpeed = CommonUtils.walkSpeed;
                walking.runMoveAction(new MoveAction(CommonUtils.pathDuration(walkSpeed, path), path, new Event2201ADoorListener(this, 1), null, EasingFunction.sineOut()));
                EffectHelper.applyDistanceOffset(path, walkSpeed, 0.01f, ctx.stageHud);
                break;
            }
            case 3: {
                // Step 3 ends the event.
                finishEvent();
                break;
            }
        }
    }

    @Override
    public final boolean runEvent() {
        return true;
    }
}
