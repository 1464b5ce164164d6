/*
 * Plays a player's arrival on this stage. Step 1 starts the footsteps sound, asks the HUD for a
 * half-second delay, places the player at pixel (52, 240) and walks them 100 pixels along y. Step
 * 2 calls handleCompletion on the sound and finishes the event. The sound comes from the current
 * CalbeVanStageAssets.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.battle.actor.ActorMoveCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event2202B extends EventAbstract {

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

    public Event2202B() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onEventRun(int callStep, String keyArg) {
        GameContext ctx = GameContext.instance;
        WalkingStage walking = ctx.walkingStage;
        // The cast needs the current assets to be CalbeVanStageAssets; the cast runs at every
        // step, before the switch.
        CalbeVanStageAssets asset = (CalbeVanStageAssets)ctx.stageAssets;
        // Only the first step starts the footstep sound; step 2 completes it.
        if (callStep == 1) {
            asset.footstepsSound.play();
        }

        switch (callStep) {
            case 1: {
                ctx.stageHud.delay(1.0f / 2.0f);
                walking.placeAtPixel(52.0f, 240.0f, 0, 4);
                MovePath path = GameUtils.setFlagAndCreate(walking, true, 2);
                path.addPoint(walking.x, walking.y);
                // The path goes from y 240 to y 340 at x 52.
                path.addPoint(walking.x, walking.y + 100.0f);
                walking.startPath(path, new ActorMoveCallback(this, 28));
                break;
            }
            case 2: {
                // The sound's completion is handled before the event finishes.
                asset.footstepsSound.handleCompletion();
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
