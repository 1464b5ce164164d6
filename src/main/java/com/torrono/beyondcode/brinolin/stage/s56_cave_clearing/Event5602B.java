/*
 * Plays the arrival on the far side of the cave gate. Step 1 sets the gate open without animation,
 * places the player at (290, 160), walks them 100 pixels down and fades the HUD in. Step 2
 * animates the gate closing with sound, and step 3 refreshes the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event5602B extends EventAbstract {

    public Event5602B() {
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
    public final void onStart(String s) {
    }

    @Override
    public final void onEventRun(int i, String s) {
        GameContext context = GameContext.instance;
        CaveClearingStageAssets assets = (CaveClearingStageAssets) context.stageAssets;
        WalkingStage stage = context.walkingStage;
        switch (i) {
            default:
                break;
            case 1:
                // animate is false here, so the callback is never used and null is fine.
                assets.playGateAnimation(true, false, false, null);
                stage.placeAtPixel(290F, 160F, 1, 8);
                // The path runs straight down 100 pixels from the placed point, so from y 160 it
                // ends at y 260.
                MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x, stage.y + 100F);
                stage.startPath(path, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.fadeIn(0.5F);
                break;

            case 2:
                assets.playGateAnimation(false, true, true, new CallbackDispatcher(5, this, null));
                break;

            case 3:
                // Called after the pixel-based placement and walk, just before the event ends.
                stage.updateTilePosition();
                finishEvent();
                break;
        }
    }
}
