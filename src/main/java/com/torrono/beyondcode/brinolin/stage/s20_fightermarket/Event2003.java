/*
 * Scripts using the bookshelf over four steps. Step 1 walks the walker straight up to y = 64 + 224
 * = 288. Step 2 faces the walker up, plays the bookshelf-open effect and opens the HUD menu with
 * caller type STAGE_READCUSTOMBOOKSHELF. Step 3 plays the close effect and walks 20 pixels, and
 * step 4 finishes the event. Steps 1 and 3 hand control on through their SceneActionHandler, while
 * step 2 passes no handler of its own.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;

public class Event2003 extends EventAbstract
{
    public Event2003()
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

        switch (eventStep)
        {
            case 1: // walk up to the bookshelf
                MovePath path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                // Only y changes, so the walk is vertical from whatever x the walker started at.
                path.addPoint(stage.x, 64 + 224);

                stage.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                stage.setFacing(Direction.UP, true);
                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOOKSHELF_OPEN).play();
                // No handler is passed here, so this method does not itself move the event on to
                // step 3.
                ctx.stageHud.openMenu(3, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
                break;

            case 3:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOOKSHELF_CLOSE).play();
                // The 20-pixel walk takes a handler, so step 4 runs only once that handler hands
                // control on.
                stage.walkDistance(20.0f, new SceneActionHandler(this, 28));
                break;

            case 4:
                finishEvent();
                break;
        }
    }
}
