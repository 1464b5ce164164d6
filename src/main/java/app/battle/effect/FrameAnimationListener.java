package app.battle.effect;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * The frame listener StepCallback's kind 0 hands its three-frame animation to (kind 1). DATA GAP:
 * what the lost listener did when the frames ended is not in the tree, and nothing builds a
 * StepCallback of kind 0; the least that works: the sprite stays on its last frame, nothing else
 * happens.
 */
public final class FrameAnimationListener implements AnimationListener {
    public final StepCallback owner;
    public final int kind;

    public FrameAnimationListener(final StepCallback owner, final int kind) {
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
    }
}
