/*
 * Runs a four-step stage script for a bookshelf. Step 1 walks the walker to y 572 at its current x
 * through startPath. Step 2 faces it up, plays the BOOKSHELF_OPEN effect and opens the HUD
 * inventory for STAGE_READCUSTOMBOOKSHELF. Step 3 plays BOOKSHELF_CLOSE and walks 20 pixels. Step
 * 4 finishes the event. Each movement step passes a SceneActionHandler bound to this event with
 * 28.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MovePath;

public class Event1406 extends EventAbstract {

    public Event1406() {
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
    public final void onStart(String args) {
    }


    @SuppressWarnings("unused")
    @Override
    public final void onEventRun(int stage, String args) {
        GameContext context = GameContext.instance;
        final WalkingStage stageWalking = context.walkingStage;

        switch (stage) {
            case 1: {
                // @begin_keep_custom_section_1
                MovePath movePath = new MovePath(2);
                movePath.addPoint(stageWalking.x, stageWalking.y);
                // The walker keeps its x and moves to the fixed y 572; from y 600 that is 28
                // pixels.
                movePath.addPoint(stageWalking.x, 572.0f);
                // startPath is used here instead of a MoveAction, so no duration or easing is
                // computed in this class.
                stageWalking.startPath(movePath, new SceneActionHandler(this, 28));
                // @end_keep_custom_section_1
                break;
            }
            case 2: {
                // @begin_keep_custom_section_2
                stageWalking.setFacing(Direction.UP, true);
                // The open effect plays before the inventory opens, after the walker faces up.
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
                // openInventory gets 1 and the caller type STAGE_READCUSTOMBOOKSHELF.
                context.stageHud.openInventory(1, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
                // @end_keep_custom_section_2
                break;
            }
            case 3: {
                // @begin_keep_custom_section_3
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();

                // walkDistance gets 20, half of Event1405's 40, with the same handler id 28.
                stageWalking.walkDistance(20.0f, new SceneActionHandler(this, 28));
                // @end_keep_custom_section_3
                break;
            }
            case 4: {
                // @begin_keep_custom_section_4
                this.finishEvent();
                // @end_keep_custom_section_4
                break;
            }
        }
    }

}
