/*
 * Holds two lookup tables from enum ordinals to case numbers. TimeSlot maps DAWN, DAYTIME, DUSK
 * and NIGHT to 1 through 4. StageType maps only PIER to 1 and DORLENEX to 2, and every other stage
 * type stays 0.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.StageType;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType;

    static {
        try {
            // Each assignment catches NoSuchFieldError on its own, so a constant missing at run
            // time leaves its slot 0 instead of failing class initialization.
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
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.NIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Sized by StageType's runtime count; only two of its slots get non-zero values.
        $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType = new int[StageType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.PIER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DORLENEX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
