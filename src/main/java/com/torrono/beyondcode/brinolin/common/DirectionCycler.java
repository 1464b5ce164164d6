/*
 * Timer callback that turns a GridWalker through a list of directions while it moves. Each firing
 * advances index by one and wraps to 0 past the end, so index 3 of four directions goes to 0. It
 * then sets target.facing, plays the walk animation and registers a new TimedAction carrying a new
 * DirectionCycler with that index.
 */
package com.torrono.beyondcode.brinolin.common;

import app.text.GameHelper;
import timer.DrawAction;
import timer.TimedAction;

public final class DirectionCycler implements DrawAction {
    // Variables
    public final GridWalker target;
    public final int index;
    public final Direction[] directions;
    public final float interval;

    public DirectionCycler(final GridWalker target, final int index, final Direction[] directions, final float interval) {
        this.target = target;
        this.index = index;
        this.directions = directions;
        this.interval = interval;
    }

    @Override
    public void onTimePassed(TimedAction timedEvent) {
        // Once target.moving is false, nothing is rescheduled, so the chain of cyclers ends.
        if (target.moving == true) {
            int nextIndex = index + 1;
            if (nextIndex >= directions.length) {
                nextIndex = 0;
            }

            // Play walking animation in the current direction
            target.facing = directions[nextIndex];
            target.playWalkAnimation(target.facing);

            // Schedule the next direction change after the interval
            GameHelper.instance.engine.registerUpdateHandler(new TimedAction(interval, false, new DirectionCycler(target, nextIndex, directions, interval)));
        }
    }
}
