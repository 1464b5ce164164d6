/*
 * Lookup table from each Direction ordinal to a case number: DOWN 1, UP 2, LEFT 3, RIGHT 4, and 0
 * for any other constant. Each assignment has its own try, so a constant missing at run time
 * throws NoSuchFieldError, leaves only its slot at 0, and the rest still fill.
 */
package airship;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract  class DirectionSwitchMap 
{
    /**
     * Sized from Direction.values(), so every ordinal indexes within bounds.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
