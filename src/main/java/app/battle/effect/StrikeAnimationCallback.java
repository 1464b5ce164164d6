package app.battle.effect;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * The strike-frame listener of MultiStrikeEffectAction's other variants (kind 18): when the strike
 * frames are over, the first commit's ActionWrapperB kind 18 flies the arrow to its target (its
 * end, CallbackDispatcher kind 2, lands the hit, finishes on the last arrow and recycles it).
 */
public final class StrikeAnimationCallback implements AnimationListener {
    public final MultiStrikeEffectAction owner;
    public final int kind;

    public StrikeAnimationCallback(final MultiStrikeEffectAction owner, final int kind) {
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
        new ActionWrapperB(this.owner, this.kind).onAnimationFinished(animatedSprite);
    }
}
