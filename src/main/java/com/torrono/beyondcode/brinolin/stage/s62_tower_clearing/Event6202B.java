/*
 * Brings the player out of the cloak. Step 1 places the player at the cloak's center x and its
 * DOWN standing y on tile (3, 6), turns on event mode and hides the player. It then starts the
 * cloak's arrival animation with a TaggedCallback of kind 15. Step 2 stops movement, refreshes the
 * tile and finishes. needsTransition turns the player to face DOWN each time it is asked, then
 * returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import callbacks.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public class Event6202B extends EventAbstract
{
    public Event6202B()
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
        GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        TowerClearingStageAssets asset = (TowerClearingStageAssets) context.stageAssets;
        WalkingStage stage = context.walkingStage;

        switch (counter)
        {
            // place at the cloak
            case 1:
                // Both coordinates come from cloakController: the x from its center and the y from
                // its standing position for DOWN.
                stage.place(asset.cloakController.getCenterX(), asset.cloakController.getStandY(Direction.DOWN), 3, 6);
                stage.setEventMode(true);
                // The player is hidden here for the arrival animation. Nothing in this class sets
                // visible back to true.
                stage.visible = false;

                // continue once the cloak's arrival animation is done
                asset.cloakController.playArrival(new TaggedCallback(15, this, stage));
                break;

            case 2:
                // Movement is stopped before the tile is refreshed, so the tile matches where the
                // arrival left the player.
                stage.stopMoving();
                stage.updateTilePosition();
                finishEvent();
                break;
        }
    }
}
