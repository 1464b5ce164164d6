/*
 * Places EventS07 at pixel (1592, 900), the same spot where Event3503 puts the hero.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import com.torrono.beyondcode.brinolin.event.EventS07;

public class Event3504 extends EventS07
{
    public Event3504()
    {
        super(1592f, 900f);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }
}
