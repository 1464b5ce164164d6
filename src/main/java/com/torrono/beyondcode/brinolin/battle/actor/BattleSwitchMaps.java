/*
 * Lookup tables from enum ordinal to a small case number: DamageType.NORMAL maps to 1, and
 * GOBLIN_AXE, GOBLIN_DEFENDER and GOBLIN_SHAMAN map to 1, 2 and 3. Every other constant reads 0.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;

public abstract class BattleSwitchMaps {

    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType;

    static {
        try {
            // A constant absent at run time throws NoSuchFieldError, which is swallowed so its
            // slot keeps 0 and class loading still completes.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType = new int[EnemyType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOBLIN_AXE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOBLIN_DEFENDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOBLIN_SHAMAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
