/*
 * Handles a talk with the mule of the TownStage2 layer in a single call, whatever the segment. It
 * turns the player toward the mule from their relative positions, plays the bray when the mule's
 * remainingLoopCount is zero or less, stops the mule's animation and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import sprite.AnimatedSprite;
import game.GameContext;
import app.event.TownStage2;

public class EventQuest00401 extends EventAbstract
{
    public EventQuest00401()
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
    public final void onStart(String initString) { }

    @Override
    public final void onEventRun(int segment, String result)
    {
        final GameContext gameContext = GameContext.instance;
        // Both casts need the current map layer to be a TownStage2, or they throw
        // ClassCastException.
        final AnimatedSprite mule = ((TownStage2)(gameContext.stageAssets.mapLayer)).mule;
        final GridWalker player = gameContext.walkingStage;

        float playerTop = player.getTop();
        float playerBottom = player.getBottom();
        float playerRight = player.getRight();
        float playerLeft = player.getLeft();
        // The mule's box uses the scaled width and height, but its top is the bottom minus twice
        // the unscaled height. For example, with y 100, a scaled height of 40 and a height of 20,
        // the bottom is 140 and the top is 100.
        float objectLeft = mule.x;
        float objectRight = mule.x + mule.getWidthScaled();
        float objectBottom = mule.y + mule.getHeightScaled();
        float objectTop = objectBottom - (mule.height * 2);

        Direction facing = null;

        //Vertical Alignment
        if ((playerTop <= objectBottom && playerTop >= objectTop) ||
            (playerBottom >= objectTop && playerBottom <= objectBottom) ||
            (playerTop <= objectTop && playerBottom >= objectBottom)
        )
        {
            // Reached only when the player's vertical extent overlaps that band. For example, with
            // mule x 100, a scaled width of 64 and a width of 32, a right edge at 132 or less
            // faces RIGHT, a left edge at 132 or more faces LEFT, and anything between is left to
            // the vertical rule.
            if (playerRight <= objectRight - mule.width)
            {
                facing = Direction.RIGHT;
            }
            else if (playerLeft >= objectLeft + mule.width)
            {
                facing = Direction.LEFT;
            }
        }

        if (facing == null)
        {
            // No horizontal side was found, so a player whose bottom is at or above the mule's top
            // faces DOWN, and any other player faces UP.
            facing = (playerBottom <= objectTop ? Direction.DOWN : Direction.UP);
        }

        player.setFacing(facing, true);
        // remainingLoopCount is read before stopAnimation runs on the next line.
        if(mule.remainingLoopCount <= 0) ((TownStage2)GameContext.instance.stageAssets.mapLayer).donkeyBray.play();
        mule.stopAnimation();
        finishEvent();
    }
}
