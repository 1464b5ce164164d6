package app.battle.effect.action;

import animation.AnimationListener;
import app.battle.effect.BattleEffects;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Listens to one pooled effect sprite's animation. When the animation starts the listener hears
 * onStart; when it ends the sprite goes back to the owner's pool and the listener hears
 * onComplete. The kind names the effect that started it (3 projectile, 4 burn, 5 coin drop and
 * drop burst, 6 dispel, 7 first veil, 8 third veil, 9 veil, 10 large fire, 11 bielement
 * explosion, 12 sparkle, 13 small explosion, 14 explosion, 15 gather); they all end the same way.
 */
public final class DelayedAction implements AnimationListener {
    public final BattleEffects owner;
    /** The listener handed over to at the end. */
    public final Object data;
    /** The pooled sprite being animated. */
    public final AnimatedSprite target;
    public final int kind;

    public DelayedAction(BattleEffects owner, ActionListener listener, AnimatedSprite sprite, int kind) {
        this.owner = owner;
        this.data = listener;
        this.target = sprite;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        final ActionListener listener = (ActionListener) this.data;
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        // The sprite is given back before the listener runs, so a follow-up effect started from
        // onComplete can take it again.
        if (this.owner.spritePool != null) {
            this.owner.spritePool.recycle(this.target);
        }
        final ActionListener listener = (ActionListener) this.data;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
