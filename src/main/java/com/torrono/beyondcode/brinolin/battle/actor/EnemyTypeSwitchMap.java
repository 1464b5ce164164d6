/*
 * Builds a table from each EnemyType ordinal to a case number: the three golem drone types get 1,
 * 2 and 3, and every other type keeps 0.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

public abstract class EnemyTypeSwitchMap {
    /**
     * Each assignment catches NoSuchFieldError, so a constant missing at run time leaves its slot
     * at 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType = new int[EnemyType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOLEM_DRONE_1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOLEM_DRONE_2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOLEM_DRONE_3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
