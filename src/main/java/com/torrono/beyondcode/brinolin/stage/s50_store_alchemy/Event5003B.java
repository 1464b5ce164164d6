/*
 * An event whose behaviour comes entirely from EventS07, given 236 (the x that Event5003A walks
 * to) and 278.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.event.EventS07;

public class Event5003B extends EventS07 {

    public Event5003B() {
        super(236, 278);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
}
