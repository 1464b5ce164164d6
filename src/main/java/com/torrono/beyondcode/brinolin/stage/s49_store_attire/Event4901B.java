/*
 * Walks the player into the attire store. Step 1 places the player at (240, 592), shows the
 * overlay and moves the player 120 pixels up along a path with a SceneActionHandler bound to this
 * event. Step 2 plays the door-close sound, hides the overlay and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.event.GameUtils;
import motion.MovePath;
import entity.Entity;

public class Event4901B extends EventAbstract {

    public Event4901B() {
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
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String argument) { }

    @Override
    public final void onEventRun(int counter, String argument) {

        final GameContext game = GameContext.instance;
        final Entity overlay = ((StoreAttireStageAssets)game.stageAssets).overlay;
        final WalkingStage stage = game.walkingStage;

        switch (counter) {

            case 1:
                overlay.visible = true;
                // The start point matches the spot where Event4901A ends its walk-out; the path
                // ends at y 472, which is 592 minus 120.
                stage.placeAtPixel(240.0f, 592.0f, 1, 8);

                MovePath movePath = GameUtils.setFlagAndCreate(stage, true, 2);

                movePath.addPoint(stage.x, stage.y);
                movePath.addPoint(stage.x, stage.y - 120.0f);

                stage.startPath(movePath, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.togglePerformanceMode(0.5f);
                break;

            case 2:
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();

                // Syncs the tile position with the pixel position left by the path move before the
                // event ends.
                stage.updateTilePosition();
                overlay.visible = false;
                this.finishEvent();
                break;

            default: break;
        }
    }
}
