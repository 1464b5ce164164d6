/*
 * Scripts entering the store. The walker is placed at (240, 592) and walks 120 pixels up to y 472
 * while the HUD fades. In the next state the door-close sound plays and the overlay is hidden
 * again. The starting point matches where Event5001A's exit walk ends.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

public class Event5001B extends EventAbstract {

    public Event5001B() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String optionId) {

    }

    @Override
    public final void onEventRun(int eventState, String optionId) {
        GameContext ctx = GameContext.instance;
        Entity overlay = ((StoreAlchemyStageAssets) ctx.stageAssets).overlay;
        WalkingStage ws = ctx.walkingStage;
        switch (eventState) {
            case 1:
                overlay.visible = true;
                // The walker is placed by pixel before the path is built, so the path starts from
                // (240, 592).
                ws.placeAtPixel(240, 592, 1, 8);
                MovePath path = GameUtils.setFlagAndCreate(ws, true, 2);
                path.addPoint(ws.x, ws.y);
                path.addPoint(ws.x, ws.y - 120);
                // The path from 592 up to 472 runs with a SceneActionHandler on this event.
                ws.startPath(path, new SceneActionHandler(this, 28));
                ctx.stageHud.startFade(0.5f);
                break;
            case 2:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE)
                        .play();
                // Called after the scripted move so the tile position is updated from the new
                // pixel position before the event ends.
                ws.updateTilePosition();
                overlay.visible = false;
                this.finishEvent();
                break;
        }
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
