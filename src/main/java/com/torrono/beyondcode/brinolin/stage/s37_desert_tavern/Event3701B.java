/*
 * Walks the player into the desert tavern. Step 1 shows the overlay, places the player at pixel
 * 354, 702, walks them 120 pixels up and shakes the stage HUD. Step 2 faces them up, plays the
 * door-close sound, hides the overlay and finishes. DesertTavernStageAssets.onTick starts it when
 * quest 97's status is not 0 and days is 0, and it reads overlayRect by casting the current stage
 * assets.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.dialog.EventCallback;

import app.event.util.EasingFunction;

import entity.Entity;

import app.event.GameUtils;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3701B extends EventAbstract {

    public Event3701B() {
        super(SceneType.STAGE);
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
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final void onStart(String parameter) {

    }

    @Override
    public final void onEventRun(int step, String parameter) {
        GameContext gc = GameContext.instance;
        DesertTavernStageAssets assets = (DesertTavernStageAssets) gc.stageAssets;
        Entity overlayRect = assets.overlayRect;
        WalkingStage player = gc.walkingStage;
        switch (step) {
            case 1:
                overlayRect.visible = true;
                player.placeAtPixel(354, 702, 4, 6);

                final MovePath mp2 = GameUtils.setFlagAndCreate(player, true, 2);
                mp2.addPoint(player.x, player.y);
                // The target is 120 pixels above the placed position, so from y 702 the walk ends
                // at y 582.
                float point2Y = player.y - 120;
                mp2.addPoint(player.x, point2Y);
                player.walkAndStop(Direction.UP, true);
                float speed = CommonUtils.walkSpeed;
                player.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, mp2), mp2, new EventCallback(this, 15), null, EasingFunction.sineOut()));
                GameContext.instance.stageHud.shake(0.5f);

                break;
            case 2:
                player.setFacing(Direction.UP, true);
                // Refreshed after the scripted walk so that the tile position matches the pixel
                // position where the walk ended, before the event finishes.
                player.updateTilePosition();
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                overlayRect.visible = false;
                finishEvent();
                break;
        }
    }
}
