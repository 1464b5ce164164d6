package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;

/**
 * The name SewerDungeonMapping gives an enemy spawn entry: a group of enemy types drawn together
 * for one encounter. It adds nothing to EnemySpawnEntry (weight 10, no spawn level).
 */
public final class EnemyGroupDef extends EnemySpawnEntry {

    public EnemyGroupDef(final EnemyType pEnemyType) {
        super(pEnemyType);
    }

    public EnemyGroupDef(final EnemyType[] pEnemyTypes) {
        super(pEnemyTypes);
    }
}
