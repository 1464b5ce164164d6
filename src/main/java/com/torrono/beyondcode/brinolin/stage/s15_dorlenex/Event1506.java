/*
 * Runs the EventS07 flow anchored at 628, 660, the spot where Event1505 places the player.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.event.EventS07;

public class Event1506 extends EventS07 {

    public Event1506()
    {
        super(628f, 660f);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }
}
