/*
 * Builds a table that turns each Direction ordinal into a fixed case number: UP 1, DOWN 2, LEFT 3,
 * RIGHT 4. Any other constant stays 0.
 */
package app.action;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionOrdinals {
    /**
     * The array is sized to the current enum, so indexing by any Direction's ordinal stays in
     * range.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

    static {
        // If a constant is missing from the enum at run time, the NoSuchFieldError is caught and
        // only that entry is skipped, so class setup still succeeds.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
