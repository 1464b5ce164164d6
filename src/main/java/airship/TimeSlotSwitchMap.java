/*
 * Lookup table from each TimeSlot ordinal to a case number: DAWN 1, DAYTIME 2, DUSK 3, NIGHT 4,
 * and 0 for anything else. Each entry is set in its own try, so a NoSuchFieldError for one
 * constant leaves just that slot at 0.
 */
package airship;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotSwitchMap
{
    /**
     * Length equals TimeSlot.values().length, covering every ordinal.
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
