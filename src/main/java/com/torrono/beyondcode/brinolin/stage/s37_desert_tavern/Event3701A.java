/*
 * Walks the player out of the desert tavern in three steps. Step 1 plays the door-open sound,
 * shows the overlay and lines the player up at x 350; step 2 walks them down to y 678; step 3
 * finishes the event. It reaches overlayRect by casting gc.stageAssets, so it can run only while
 * DesertTavernStageAssets is the current stage assets.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import telrinia.TavernEventCallback;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import entity.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3701A extends EventAbstract {
    public Event3701A() {
        super(SceneType.STAGE);
    }

    @Override
    public final boolean runEvent() {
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
    public final boolean needsTransition() {
        // Travel to the desert town is requested here, and the method then reports that no
        // transition is needed.
        GameContext.instance.travelTo(StageType.DESERT_TOWN, 1);
        return false;
    }

    @Override
    public final void onEventRun(int step, String parameter) {
        GameContext gc = GameContext.instance;
        DesertTavernStageAssets assets = (DesertTavernStageAssets) gc.stageAssets;
        Entity overlayRect = assets.overlayRect;
        WalkingStage player = gc.walkingStage;
        switch (step) {
            case 1:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                overlayRect.visible = true;
                // At exactly x 350 the horizontal walk is skipped and the event advances at once,
                // since no MoveAction or callback is set up.
                if (player.x != 350) {
                    if (player.x < 350) {
                        player.walkAndStop(Direction.RIGHT, true);
                    } else if (player.x > 350) {
                        player.walkAndStop(Direction.LEFT, true);
                    }
                    // Two-point path from the current position to x 350 on the same row; a player
                    // at x 290 walks 60 pixels to the right.
                    final MovePath mp = new MovePath(2);
                    mp.addPoint(player.x, player.y);
                    mp.addPoint(350, player.y);
                    player.stopMovement();
                    player.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, mp), mp, new TavernEventCallback(this, 0), null, EasingFunction.sineOut()));
                } else
                    advanceEvent(null);
                break;
            case 2:
                // Step 2 keeps x and moves only vertically to y 678. The same path and speed are
                // passed to applyDistanceOffset for the stage HUD.
                final MovePath mp = new MovePath(2);
                mp.addPoint(player.x, player.y);
                mp.addPoint(player.x, 678);
                player.walkAndStop(Direction.DOWN, true);
                float speed = CommonUtils.walkSpeed;
                player.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, mp), mp, new TavernEventCallback(this, 1), null, EasingFunction.sineOut()));
                EffectHelper.applyDistanceOffset(mp, speed, 0.01f, GameContext.instance.stageHud);
                break;
            case 3:
                finishEvent();
                break;
        }
    }
}
