/*
 * Builds a lookup table from each FishingRodType ordinal to a fixed case number, 1 to 6, so code
 * can branch on a rod type by integer. Rod types not listed keep 0.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.fishing.FishingRodType;

public abstract class FishingRodSwitchMap {
    // region Fields
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishingRodType;
    // endregion

    static {
        // Sized by the enum's runtime constant count, so every ordinal has a slot, defaulting to
        // 0.
        final int[] keys = new int[FishingRodType.values().length];
        {
            //region Assign Values
            try {
                // Each assignment is caught separately, so a constant missing at run time leaves
                // only its own slot at 0 and the rest still fill.
                keys[FishingRodType.OLD_ROD.ordinal()] = 1;
            } catch (NoSuchFieldError NoSuchFieldError) {
            }

            try {
                keys[FishingRodType.SPEED_ROD.ordinal()] = 2;
            } catch (NoSuchFieldError NoSuchFieldError2) {
            }

            try {
                keys[FishingRodType.HEAVY_ROD.ordinal()] = 3;
            } catch (NoSuchFieldError NoSuchFieldError3) {
            }

            try {
                keys[FishingRodType.REGULAR_ROD.ordinal()] = 4;
            } catch (NoSuchFieldError NoSuchFieldError4) {
            }

            try {
                keys[FishingRodType.POWER_ROD.ordinal()] = 5;
            } catch (NoSuchFieldError NoSuchFieldError5) {
            }

            try {
                keys[FishingRodType.SUPER_ROD.ordinal()] = 6;
            } catch (NoSuchFieldError NoSuchFieldError6) {
            }

            // Published only after all six assignments are attempted.
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishingRodType = keys;
        }
        //endregion
    }

}
