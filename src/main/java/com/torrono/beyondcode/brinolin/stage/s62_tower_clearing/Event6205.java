/*
 * Opens the stage bookshelf. Step 1 walks the player to x 532. Step 2 faces UP, plays the shared
 * open sound and opens the inventory with 10 and STAGE_READCUSTOMBOOKSHELF. Step 3 plays the close
 * sound and walks the player 20, and step 4 finishes. Step 2 hands this event to no callback, so
 * step 3 must be started from outside this class. Sounds come from CommonAssets, not the stage
 * assets.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event6205 extends EventAbstract
{
    public Event6205()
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
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        WalkingStage stage = GameContext.instance.walkingStage;

        MovePath path;

        switch (counter)
        {
            // walk to the bookshelf
            case 1:
                path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                // Only x changes on this walk, to 532.
                path.addPoint(532.0f, stage.y);
                stage.followPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                // set user to face up
                stage.setFacing(Direction.UP, true);

                // play bookshelf opening sound
                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOOKSHELF_OPEN).play();

                // open the bookshelf inventory
                GameContext.instance.stageHud.openInventory(10,
                                                       InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
                break;

            case 3:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOOKSHELF_CLOSE).play();
                // walkDistance moves the player 20, and SceneActionHandler tag 28 leads on to step
                // 4.
                stage.walkDistance(20.0f, new SceneActionHandler(this, 28));
                break;

            case 4:
                finishEvent();
                break;
        }
    }
}
