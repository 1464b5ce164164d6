/*
 * Places the walker at pixel (134, 888) with the requestBoardSprite entity shown, then walks it
 * 120 pixels toward smaller y while the HUD fade alpha is set to 0.5f. Step 2 plays the door-close
 * effect, hides the sprite and finishes the event. This script uses the same entity and the same x
 * 134 as Event1401A, which shows that entity and leaves it visible.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import entity.Entity;

import motion.MovePath;

public class Event1401B extends EventAbstract {

    public Event1401B() {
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
        // Unlike Event1401A, this script answers true and requests no stage change itself.
        return true;
    }


    @Override
    public final void onStart(String args) {
    }


    @SuppressWarnings("unused")
    @Override
    public final void onEventRun(int stage, String args) {
        GameContext context = GameContext.instance;
        final EvleRelStageAssets stageAssets = (EvleRelStageAssets) context.stageAssets;
        final WalkingStage stageWalking = context.walkingStage;
        // @begin_keep_custom_run
        final Entity doorBack = stageAssets.requestBoardSprite;
        // @end_keep_custom_run

        switch (stage) {
            case 1: {
                // @begin_keep_custom_section_1
                doorBack.visible = true;

                // The path below reads x and y after this call, so it starts wherever placeAtPixel
                // put the walker.
                stageWalking.placeAtPixel(134.0f, 888.0f, 1, 8);

                // The path comes from GameUtils.setFlagAndCreate with 2, and exactly two points
                // are added to it.
                MovePath movePathA = GameUtils.setFlagAndCreate(stageWalking, true, 2);
                movePathA.addPoint(stageWalking.x, stageWalking.y);
                // Subtracting 120 lowers y: if placement leaves y at 888, the end point is (x,
                // 768).
                movePathA.addPoint(stageWalking.x, stageWalking.y - 120.0f);
                // startPath gets a SceneActionHandler bound to this event with 28, the same id
                // used by later scripts in this package.
                stageWalking.startPath(movePathA, new SceneActionHandler(this, 28));
                context.stageHud.setFadeAlpha(0.5f);
                // @end_keep_custom_section_1
                break;
            }
            case 2: {
                // @begin_keep_custom_section_2
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                // Hiding the sprite here undoes the visible flag set in step 1, before finishEvent
                // runs.
                doorBack.visible = false;
                this.finishEvent();
                // @end_keep_custom_section_2
                break;
            }
        }
    }

}
