/*
 * A table indexed by DamageType ordinal: NORMAL holds 1 and every other type holds 0, so a switch
 * can branch on an int.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;

public abstract class DamageTypeSwitchMaps {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];

    static {
        // If NORMAL is absent at runtime, the error is swallowed and every slot stays 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
