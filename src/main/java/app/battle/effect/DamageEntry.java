package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;

/**
 * One damage or heal part of a battle effect for one target: the kind, the amount shown, the hit
 * points the target has left once it lands, and whether it was a critical hit.
 */
public final class DamageEntry {
    public final DamageType type;
    public final int amount;
    public final int minimumHitPoint;
    public final boolean critical;

    public DamageEntry(final DamageType type, final int amount, final int minimumHitPoint, final boolean critical) {
        this.type = type;
        this.amount = amount;
        this.minimumHitPoint = minimumHitPoint;
        this.critical = critical;
    }

    public DamageEntry(final DamageType type, final int amount, final int minimumHitPoint) {
        this(type, amount, minimumHitPoint, false);
    }
}
