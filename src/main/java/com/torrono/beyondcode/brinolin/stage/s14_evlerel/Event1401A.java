/*
 * Runs a short scripted walk on the stage, one step for each stage number passed to onEventRun.
 * Step 1 shows the requestBoardSprite entity and plays the door-open effect. Unless the walker
 * already stands exactly at x 134, it then turns the walker toward that x and eases it there along
 * a two-point path that carries an EvleRelEventCallback; otherwise it calls advanceEvent at once.
 * Step 2 eases the walker to y 848 at walking speed, and step 3 finishes the event.
 * needsTransition does not only answer a question: it also requests the stage change to TOWN.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.battle.effect.EffectHelper;
import app.evlerel.EvleRelEventCallback;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import entity.Entity;

import motion.MovePath;
import motion.MoveAction;

public class Event1401A extends EventAbstract {

    public Event1401A() {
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
        // Each call requests the change to StageType.TOWN with argument 11 and then answers false,
        // so calling this method more than once requests the change more than once.
        GameContext context = GameContext.instance;
        context.changeStage(StageType.TOWN, 11);
        return false;
    }


    @Override
    public final void onStart(String args) {
    }


    @SuppressWarnings("unused")
    @Override
    public final void onEventRun(int stage, String args) {
        GameContext context = GameContext.instance;
        // The cast assumes the current stage assets are EvleRelStageAssets; with any other type it
        // throws ClassCastException before any step runs.
        final EvleRelStageAssets stageAssets = (EvleRelStageAssets) context.stageAssets;
        final WalkingStage stageWalking = context.walkingStage;
        // @begin_keep_custom_run
        final Entity doorBack = stageAssets.requestBoardSprite;
        // @end_keep_custom_run

        switch (stage) {
            case 1: {
                // @begin_keep_custom_section_1
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                // The flag is set before the alignment check, so the sprite shows whether or not
                // the walker has to move.
                doorBack.visible = true;

                // Line the player up with the door's x position first.
                if (stageWalking.x != 134.0f) {
                    if (stageWalking.x < 134.0f) {
                        stageWalking.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (stageWalking.x > 134.0f) {
                        stageWalking.walkAndStop(Direction.LEFT, true);
                    }

                    // For a walker at x 100 the path runs from (100, y) to (134, y), 34 pixels
                    // along x with y unchanged, and pathDuration gets walkSpeed and this path to
                    // give the action's duration.
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(stageWalking.x, stageWalking.y);
                    movePath.addPoint(134.0f, stageWalking.y);

                    stageWalking.halt();
                    // The action carries an EvleRelEventCallback bound to this event with 0, and
                    // eases with sineOut rather than the plain three-argument MoveAction used by
                    // some other scripts in this package.
                    MoveAction actionMove = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EvleRelEventCallback(this, 0), null, EasingFunction.sineOut());
                    stageWalking.registerEntityModifier(actionMove);
                }
                else {
                    // Already at x 134: no movement is queued, so advanceEvent is called directly
                    // with a null argument.
                    this.advanceEvent(null);
                }
                // @end_keep_custom_section_1
                break;
            }
            case 2: {
                // @begin_keep_custom_section_2
                MovePath movePath = new MovePath(2);
                // The walker keeps its x and only y changes, to the fixed 848, so the length of
                // this move depends on where step 1 left it.
                movePath.addPoint(stageWalking.x, stageWalking.y);
                movePath.addPoint(stageWalking.x, 848.0f);

                stageWalking.walkAndStop(Direction.DOWN, true);
                // This callback is bound with 1, unlike the 0 used in step 1.
                MoveAction actionMove = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EvleRelEventCallback(this, 1), null, EasingFunction.sineOut());
                stageWalking.registerEntityModifier(actionMove);

                // applyDistanceOffset receives the same path and walkSpeed used for the move's
                // duration, plus 0.01f and the stage HUD, right after the move is registered.
                EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01f, context.stageHud);
                // @end_keep_custom_section_2
                break;
            }
            // Step 3 only ends the event; requestBoardSprite stays visible here.
            case 3: {
                // @begin_keep_custom_section_3
                this.finishEvent();
                // @end_keep_custom_section_3
                break;
            }
        }
    }

}
