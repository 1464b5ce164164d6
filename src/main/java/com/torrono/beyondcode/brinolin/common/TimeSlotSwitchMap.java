/*
 * A table that maps each TimeSlot's ordinal to a case number: DAWN 1, DAYTIME 2, DUSK 3, NIGHT 4.
 * Slots not listed keep 0. Each entry is filled in its own try, so a missing constant leaves its
 * slot at 0 without stopping the rest.
 */
package com.torrono.beyondcode.brinolin.common;

public abstract class TimeSlotSwitchMap {
    /**
     * The table has one entry per TimeSlot constant.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

    static {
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
