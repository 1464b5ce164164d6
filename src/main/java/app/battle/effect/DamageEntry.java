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

    /**
     * A part that carries no amount (a status change: resistances, inflicts, cures): amount 0 and
     * no hit points left given (Integer.MIN_VALUE, the battle code's "none").
     */
    public DamageEntry(final DamageType type) {
        this(type, 0, Integer.MIN_VALUE, false);
    }
}
