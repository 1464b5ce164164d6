/*
 * Scripts arriving from the entrance that Event2002A walks into. Step 1 scales the HUD to 0.5,
 * places the walker at pixel (522, 240) and starts a path 100 pixels down. Step 2 stops the
 * footsteps sound and finishes the event. The SceneActionHandler on the path hands control on to
 * step 2, and needsTransition answers true with no side effect.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import motion.MovePath;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

public class Event2002B extends EventAbstract
{
    public Event2002B()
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
        WalkingStage stage = ctx.walkingStage;
        FighterMarketStageAssets stageAssets = (FighterMarketStageAssets)ctx.stageAssets;

        // This call runs before the switch, so it fires on every step, including step 2, which
        // stops the same sound right afterward.
        stageAssets.footstepsSound.play();

        switch (eventStep)
        {
            case 1: // walk down
                ctx.stageHud.setScale(0.5f);

                stage.placeAtPixel(256.0f + 266.0f, 240.0f, 5, 4);
                MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
                path.addPoint(stage.x, stage.y);
                // Only y grows by 100, so the walker moves straight down from the placed column.
                path.addPoint(stage.x, stage.y + 100.0f);
                stage.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                ((FighterMarketStageAssets)GameContext.instance.stageAssets).footstepsSound.stop();
                finishEvent();
                break;
        }
    }
}
