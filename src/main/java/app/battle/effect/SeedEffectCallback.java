package app.battle.effect;

import sprite.AnimatedSprite;

/**
 * One unit of the seed effect: the battle effects whose sprite pool takes the unit sprites back,
 * the unit sprites, and which unit this is. ActionWrapperB kind 15 fades units[index] out, then
 * SwitchCallback kind 26 (or 27) returns it to the pool and clears its slot. No file of the tree
 * shows where it is made (lost with its effect); only the members these callbacks read are here.
 */
public final class SeedEffectCallback {
    public final BattleEffects owner;
    public final AnimatedSprite[] units;
    public final int index;

    public SeedEffectCallback(final BattleEffects owner, final AnimatedSprite[] units, final int index) {
        this.owner = owner;
        this.units = units;
        this.index = index;
    }
}
