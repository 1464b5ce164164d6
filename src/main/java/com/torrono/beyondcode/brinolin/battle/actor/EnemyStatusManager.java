package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 * An enemy's statuses (EnemyAbstract.statusManager): the status icons over the enemy follow each
 * change. Enemies carry no items, so an item's expiry changes nothing.
 */
public final class EnemyStatusManager extends ActorStatusManager {

    private final transient EnemyAbstract owner;

    public EnemyStatusManager(final EnemyAbstract owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onStatusChanged() {
        if (this.owner.sprite != null) {
            this.owner.sprite.refreshStatusFlags();
        }
    }

    @Override
    public void onStatusRemoved() {
        this.onStatusChanged();
    }

    @Override
    public void onInventoryTypeExpired(final InventoryType pExpiredInventoryType) {
    }
}
