package com.torrono.beyondcode.brinolin.common;

import app.battle.effect.BattleEffect;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;

/**
 * Wraps an effect's listener (kind, listener, owner effect, flag). Kind 5: the SPARKLE effect
 * (BattleEffects.spawnSparkle): its sound plays when the sparkle's hit starts, then the listener is
 * told; the completion is passed on. Which extra step the lost original chained here is unknown:
 * the plain pass-through stands in.
 */
public final class ChainedListener implements ActionListener {
    public final int kind;
    public final ActionListener listener;
    public final Object owner;
    public final boolean flag;

    public ChainedListener(final int kind, final ActionListener listener, final Object owner, final boolean flag) {
        this.kind = kind;
        this.listener = listener;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void onStart() {
        if (this.kind == 5) {
            BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.SPARKLE);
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
