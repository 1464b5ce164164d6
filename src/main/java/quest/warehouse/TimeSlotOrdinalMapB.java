/*
 * Builds the same TimeSlot ordinal table as its sibling: DAWN maps to 1, DAYTIME to 2, DUSK to 3,
 * and any other slot, NIGHT included, stays 0.
 */
package quest.warehouse;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotOrdinalMapB {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

    static {
        // If TimeSlot lacks one of these constants at run time, the NoSuchFieldError is caught and
        // that entry stays 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAYTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DUSK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
