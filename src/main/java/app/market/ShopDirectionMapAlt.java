/*
 * Maps each Direction ordinal to a case number. It matches ShopDirectionMap except that RIGHT is 3
 * and LEFT is 4, and the slot of any other constant stays 0.
 */
package app.market;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * Switch lookup table for {@link Direction} ordinals.
 */
public abstract class ShopDirectionMapAlt {
    /**
     * The array is sized from Direction.values().length when the class loads, so every ordinal has
     * a slot.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

    static {
        // A NoSuchFieldError for a missing constant is caught per entry, which leaves that slot at
        // 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
