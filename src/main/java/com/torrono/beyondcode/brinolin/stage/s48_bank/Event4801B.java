/*
 * Plays the walk into the bank and is started by BankStageAssets.onTick on tick event 0. Step 1
 * shows the light overlay, places the player at the door (236, 592) and walks 120 units up to y =
 * 472 while the HUD fades out. Step 2 plays the door-closing sound, stops the walk, hides the
 * overlay and finishes the event. Any other counter value does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s48_bank;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import shape.RectangleSprite;

public class Event4801B extends EventAbstract {

    public Event4801B() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() {
        return this.getClass().getName();
    }

    @Override public final boolean runEvent() {
        return true;
    }

    @Override public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String arg) {
    }

    @Override
    public final void onEventRun(int counter, String unused) {

        RectangleSprite light = ((BankStageAssets)GameContext.instance.stageAssets).lightOverlay;
        final WalkingStage wls = GameContext.instance.walkingStage;

        switch (counter) {

            case 1:

                light.visible = true;
                // Matches the point where Event4801A's exit walk ends, so entering and leaving use
                // the same door spot.
                wls.placeAt(236, 592, 1, 8);

                final MovePath mp1 = GameUtils.setFlagAndCreate(wls, true, 2);
                mp1.addPoint(wls.x, wls.y);
                mp1.addPoint(wls.x, wls.y - 120);

                // The handler tagged 28 is passed with the walk, leading on to step 2.
                wls.walkAlong(mp1, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.fadeOut(0.5f);

                break;

            case 2:

                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                wls.stopWalking();
                light.visible = false;
                finishEvent();
                break;

            default:
            	break;
        }


    }
}
