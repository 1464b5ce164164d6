/*
 * DirectionSwitchMap maps each Direction ordinal to a fixed case number: LEFT 1, RIGHT 2, UP 3,
 * DOWN 4. Ordinals left unassigned stay 0. Each assignment has its own try block, so a missing
 * constant (NoSuchFieldError) leaves only its own entry 0.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
