package com.torrono.beyondcode.brinolin.battle.effect;

import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The effect request under the name the inventory's item effects build it by: an
 * app.battle.effect.EffectParams (the battle plays it as one), with the inventory's
 * (EffectType, frames, target, listener) constructor and its damage parts given as DamageEffects.
 */
public class BattleEffect extends EffectParams {

    public BattleEffect(final EffectType effectType, final int frames, final int maxFrames, final ActionListener callback) {
        super("", effectType, frames, maxFrames, callback);
    }

    public BattleEffect(final String label, final EffectType effectType, final int frames, final int maxFrames, final ActionListener callback) {
        super(label, effectType, frames, maxFrames, callback);
    }

    /** Adds the parts for one target key (a battle index, -1 the hero) as DamageEntries. */
    public final void addDamageList(final int key, final DamageEffect[] damageEffects) {
        final DamageEntry[] entries = new DamageEntry[damageEffects.length];
        for (int i = 0; i < damageEffects.length; i++) {
            entries[i] = damageEffects[i].toDamageEntry();
        }
        this.addParts(key, entries);
    }
}
