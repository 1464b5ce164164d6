package app.battle.effect;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * An (owner, kind) animation listener of the battle effects. Kind 17: BattleSpriteListener's
 * reversed replay is over: the sprite plays forward again next time, goes back to the pool and
 * the carried listener completes (as the listener's kind 0 does). Kind 24: one status icon of
 * StatusEffectAnimator has played: the loop goes on with the next active status.
 */
public final class AnimationDispatcher implements AnimationListener {
    public final Object owner;
    public final int kind;

    public AnimationDispatcher(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        switch (this.kind) {
            case 17: {
                final BattleSpriteListener listener = (BattleSpriteListener) this.owner;
                listener.sprite.setReversed(false);
                listener.battle.spritePool.C(listener.sprite);
                if (listener.callback != null) {
                    listener.callback.onComplete();
                }
                return;
            }
            case 24:
                ((StatusEffectAnimator) this.owner).playStatusLoop();
                return;
            default:
                return;
        }
    }
}
