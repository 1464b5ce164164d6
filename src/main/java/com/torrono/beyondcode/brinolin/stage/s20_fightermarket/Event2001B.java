/*
 * Scripts the matching entry through the door. Step 1 shows the glow sprite, places the walker at
 * pixel (116, 814), the same x that Event2001A lines up with, and starts a path 120 pixels upward.
 * Step 2 plays the door-close effect, hides the glow and finishes the event. The
 * SceneActionHandler given to startPath is what hands control on after the walk, and
 * needsTransition answers true with no side effect.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import entity.Entity;
import motion.MovePath;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

public class Event2001B extends EventAbstract
{
    public Event2001B()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final void onStart(String args)
    {

    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onEventRun(int eventStep, String args)
    {
        GameContext ctx = GameContext.instance;
        FighterMarketStageAssets stageAssets = (FighterMarketStageAssets)ctx.stageAssets;
        Entity glowSprite = stageAssets.glowSprite;
        WalkingStage stage = ctx.walkingStage;

        switch (eventStep)
        {
            case 1: // walk up
                glowSprite.visible = true;

                stage.placeAtPixel(116.0f, 814.0f, 1, 7);
                MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
                path.addPoint(stage.x, stage.y);
                // The walker moves 120 pixels up from wherever placeAtPixel left it, keeping x, so
                // the glow stays visible for the whole walk.
                path.addPoint(stage.x, stage.y - 120.0f);
                stage.startPath(path, new SceneActionHandler(this, 28));

                ctx.stageHud.setScale(0.5f);
                break;

            case 2:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                // The glow is hidden only here, so it stays on from step 1 until the walk ends.
                glowSprite.visible = false;
                finishEvent();
                break;
        }
    }
}
