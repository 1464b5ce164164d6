/*
 * Maps each TimeSlot constant's ordinal to a case number from 1 to 4 for switch statements.
 * Constants not listed keep 0, and each entry sits in its own try, so a constant missing at run
 * time leaves its entry 0 instead of stopping class setup.
 */
package app.draranor;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotSwitchMap {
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
