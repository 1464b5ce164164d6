package com.torrono.beyondcode.brinolin.battle.effect;

import app.battle.effect.DamageEntry;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

/**
 * One part an item use adds to its effect request for one target, as the inventory builds it: the
 * kind, the amount, and the battle index of the actor it is credited to (-1 is the hero). Stat
 * changes and cures carry no amount. The effect playback reads it as a DamageEntry (toDamageEntry).
 */
public final class DamageEffect {
    public final DamageType type;
    public final int value;
    public final int actorIndex;

    public DamageEffect(final DamageType type, final int value, final int actorIndex) {
        this.type = type;
        this.value = value;
        this.actorIndex = actorIndex;
    }

    public DamageEffect(final DamageType type) {
        this(type, 0, Integer.MIN_VALUE);
    }

    /**
     * The part as the effect playback shows it. A part credited to the hero carries the hero's hit
     * points left (the item has already been applied), so the vitals panel shows them; any other
     * part gives none (-1).
     */
    public DamageEntry toDamageEntry() {
        final int hitPointLeft = (this.actorIndex == -1 && GeneralParameter.current != null)
                ? GeneralParameter.current.getHitPointLeft() : -1;
        return new DamageEntry(this.type, this.value, hitPointLeft, false);
    }
}
