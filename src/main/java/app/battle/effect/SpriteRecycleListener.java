package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * Modifier listener of the bubble effects (BattleEffectPack.spawnBubbleParticle /
 * spawnBubbleBeam). Kind 0 sits on a bubble's whole rise: the effect listener starts with it, and
 * at its end the bubble goes back to its pool and the listener completes. Kind 1 is the short wait
 * after a beam bubble has scattered on the target: it starts the listener there (the hit); the
 * beam's own StepTarget completes it.
 */
public final class SpriteRecycleListener implements TaskCallback<Object> {
    public final AnimatedSprite sprite;
    public final ActionListener listener;
    public final DamageTextPool pool;
    public final int kind;

    public SpriteRecycleListener(final AnimatedSprite sprite, final ActionListener listener, final DamageTextPool pool, final int kind) {
        this.sprite = sprite;
        this.listener = listener;
        this.pool = pool;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (this.kind == 0 && this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.kind == 0 && this.pool != null) {
            this.pool.recycle(this.sprite);
        }
        if (this.listener == null) {
            return;
        }
        if (this.kind == 1) {
            this.listener.onStart();
        } else {
            this.listener.onComplete();
        }
    }
}
