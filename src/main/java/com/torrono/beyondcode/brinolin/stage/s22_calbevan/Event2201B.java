/*
 * Plays the walk in through the door of this stage. Step 1 shows the walkway, places the player at
 * pixel (284, 716), starts a walk up and asks the HUD for a half-second delay. Step 2 plays the
 * door-close effect, hides the walkway and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.battle.actor.ActorMoveCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

import app.event.GameUtils;

public class Event2201B extends EventAbstract {

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String parameter) {}

    public Event2201B() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onEventRun(int callStep, String keyArg) {
        GameContext ctx = GameContext.instance;
        CalbeVanStageAssets asset = (CalbeVanStageAssets)ctx.stageAssets;
        // The cast needs the current assets to be CalbeVanStageAssets.
        Entity walkway = asset.walkwaySprite;
        WalkingStage walking = ctx.walkingStage;

        switch (callStep) {
            case 1: {
                walkway.visible = true;
                walking.placeAtPixel(284.0f, 716.0f, 3, 6);
                MovePath path = GameUtils.setFlagAndCreate(walking, true, 2);
                path.addPoint(walking.x, walking.y);
                // 240 / 2 is 120, so the player walks from y 716 up to y 596 at the same x.
                path.addPoint(walking.x, walking.y - 240.0f / 2.0f);
                // The walk is given an ActorMoveCallback built with this event and the value 28.
                walking.startPath(path, new ActorMoveCallback(this, 28));
                ctx.stageHud.delay(1.0f / 2.0f);
                break;
            }
            case 2: {
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                // Hides the walkway again, undoing step 1.
                walkway.visible = false;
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
