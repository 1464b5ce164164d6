/*
 * An enemy spawn option: a weight, a spawn level and a group of enemy types, with shortcut
 * constructors that default the weight to 10 and the level to Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;

public class EnemySpawnEntry {

    // Fields

    public final int weight;
    public final int spawnLevel;
    /**
     * The array is stored by reference, so later changes by the caller show through.
     */
    public final EnemyType[] enemyTypes;

    // Constructors

    public EnemySpawnEntry(final int pSpawnCount,
                           final int pSpawnLevel,
                           final EnemyType[] pEnemyTypes) {
        // The constructor's pSpawnCount value is what ends up in weight.
        this.weight = pSpawnCount;
        this.spawnLevel = pSpawnLevel;
        this.enemyTypes = pEnemyTypes;
    }

    public EnemySpawnEntry(final int pSpawnCount,
                           final EnemyType pEnemyType) {
        this(pSpawnCount,Integer.MIN_VALUE,new EnemyType[] { pEnemyType });
    }

    public EnemySpawnEntry(final EnemyType... pEnemyTypes) {
        this(10,Integer.MIN_VALUE,pEnemyTypes);
    }

    public EnemySpawnEntry(final EnemyType pEnemyType) {
        this(10,Integer.MIN_VALUE,new EnemyType[] { pEnemyType });
    }

    /**
     * pTest is ignored, so this behaves exactly like the varargs constructor.
     */
    public EnemySpawnEntry(final EnemyType[] pEnemyTypes,
                           final int pTest) {
        this(10,Integer.MIN_VALUE,pEnemyTypes);
    }
}
