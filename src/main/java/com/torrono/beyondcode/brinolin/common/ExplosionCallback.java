package com.torrono.beyondcode.brinolin.common;

import app.battle.effect.BattleEffect;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;

/**
 * Wraps a bubble explosion's listener (BattleEffectPack.spawnBubbleExplosion, kind 4): the burst's
 * sound plays when the hit starts, then the listener is told; its completion is passed on.
 */
public final class ExplosionCallback implements ActionListener {
    public final int kind;
    public final ActionListener listener;
    public final Object owner;
    public final boolean flipped;

    public ExplosionCallback(final int kind, final ActionListener listener, final Object owner, final boolean flipped) {
        this.kind = kind;
        this.listener = listener;
        this.owner = owner;
        this.flipped = flipped;
    }

    @Override
    public void onStart() {
        if (this.kind == 4) {
            BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.BUBBLE_EXPLOSION01);
        }
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
