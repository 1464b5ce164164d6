/*
 * Runs the gate passage in reverse of Event5701A. The gate light appears open, the player is
 * placed at (752, 680), the point where Event5701A ends, and walks 110 pixels up while the HUD
 * fades out. Then the gate closes with the shaking animation and the event finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;

import motion.MovePath;

public class Event5701B extends EventAbstract {

    public Event5701B()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String param)
    {
    }

    @Override
    public final void onEventRun(int step, String param)
    {
        GameContext resourceBundle = GameContext.instance;
        CitadelStageAssets stageAssets = (CitadelStageAssets) resourceBundle.stageAssets;
        WalkingStage walkingStage = resourceBundle.walkingStage;
        switch (step)
        {
            default:
                break;
            case 3:
                this.finishEvent();
                break;
            case 2:
            {
                // The door-close effect plays here, and the gate animation below is also called
                // with its sound flag set to true.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                walkingStage.stand();
                stageAssets.playGateAnimation(false, true, true, new CallbackDispatcher(5, this, null));
                break;
            }
            case 1:
            {
                // Opens the gate instantly, without shake or sound, so no callback is needed and
                // null is passed.
                stageAssets.playGateAnimation(true, false, false, null);
                walkingStage.placeAtPixel(752.0f, 680.0f, 1, 8);
                MovePath path = GameUtils.setFlagAndCreate(walkingStage, true, 2);
                path.addPoint(walkingStage.x, walkingStage.y);
                // Starting from y 680, the player ends at y 570.
                path.addPoint(walkingStage.x, walkingStage.y - 110.0f);
                walkingStage.followPath(path, new SceneActionHandler(this, 28));
                resourceBundle.stageHud.fadeOut(0.5f);
                break;
            }
        }
    }
}
