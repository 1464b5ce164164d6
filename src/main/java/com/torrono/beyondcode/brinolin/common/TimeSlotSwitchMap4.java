/*
 * Maps each TimeSlot constant's ordinal to a case number from 1 to 4, for switches over TimeSlot.
 */
package com.torrono.beyondcode.brinolin.common;

/**
 * Switch lookup table for {@link TimeSlot}.
 */
public abstract class TimeSlotSwitchMap4 { 
    /**
     * Sized to all TimeSlot constants; an entry not set below stays 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

    static {
        // Each entry is set in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that entry at 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAYTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DUSK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.NIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
