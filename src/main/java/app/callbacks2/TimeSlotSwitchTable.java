/*
 * Holds a lookup table that turns each TimeSlot's ordinal into a case number: 1 for DAWN, 2 for
 * DAYTIME, 3 for DUSK, and 0 for any other constant. Each entry is filled in its own try, so a
 * constant that can't be resolved when the class loads leaves its entry at 0 without failing the
 * whole initializer.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotSwitchTable
{
    /**
     * Case numbers for switches over TimeSlot, indexed by ordinal.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

    static
    {
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAYTIME.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DUSK.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
