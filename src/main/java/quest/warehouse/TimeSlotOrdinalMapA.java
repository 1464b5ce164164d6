/*
 * Holds a table indexed by TimeSlot ordinal that gives 1 for DAWN, 2 for DAYTIME and 3 for DUSK.
 * Every other slot, NIGHT included, keeps the default 0.
 */
package quest.warehouse;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotOrdinalMapA {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

    static {
        // If one of these constants is missing from TimeSlot at run time, its catch leaves that
        // entry at 0 and class setup still completes.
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
