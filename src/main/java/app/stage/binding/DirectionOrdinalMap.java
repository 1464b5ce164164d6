/*
 * Builds a lookup from each Direction ordinal to a small case number: UP gives 1, RIGHT gives 2
 * and LEFT gives 3, and every other constant stays 0.
 */
package app.stage.binding;

import com.torrono.beyondcode.brinolin.common.Direction;

// Maps Direction ordinals to switch case indices
public abstract class DirectionOrdinalMap {

    /**
     * Sized from values().length so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

    static {
        // Each assignment has its own try, so a missing constant skips only its own entry.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
