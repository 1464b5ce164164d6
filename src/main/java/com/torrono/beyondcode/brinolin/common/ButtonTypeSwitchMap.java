/*
 * Holds a table from CommonButton.CommonButtonType ordinals to small case numbers, so that a
 * switch on the button type can branch on plain ints.
 */
package com.torrono.beyondcode.brinolin.common;

public abstract class ButtonTypeSwitchMap
{
    /**
     * The table is sized to the enum's constant count; TAKE, PLACE, BUY and SELL get 1 to 4, and
     * every other slot stays 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType = new int[CommonButton.CommonButtonType
            .values ().length];
    static
    {
        // Each entry sits in its own try, so a NoSuchFieldError for a missing constant leaves only
        // that slot at 0 while the others still fill.
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.TAKE
                    .ordinal ()] = 1;
        }
        catch ( final NoSuchFieldError e )
        {
        }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.PLACE
                    .ordinal ()] = 2;
        }
        catch ( final NoSuchFieldError e )
        {
        }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.BUY
                    .ordinal ()] = 3;
        }
        catch ( final NoSuchFieldError e )
        {
        }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.SELL
                    .ordinal ()] = 4;
        }
        catch ( final NoSuchFieldError e )
        {
        }
    }
}
