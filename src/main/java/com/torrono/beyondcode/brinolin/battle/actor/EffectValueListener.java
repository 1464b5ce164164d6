package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The (value, kind) listener two battle effects carry (the first commit names it by an obfuscated
 * library-package name that another, unrelated class also uses): kind 1 is the seed absorb effect
 * (value = the drained hit points, BattleActor), kind 2 the octopus' cook-success effect (value = the
 * target index, OctopusActor). The effect queue calls onStart when the effect begins. No file of the
 * tree shows anything either kind does beyond what the effect itself shows, so both only keep their
 * value for the effect.
 */
public final class EffectValueListener implements ActionListener {
    public final int value;
    public final int kind;

    public EffectValueListener(final int value, final int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
