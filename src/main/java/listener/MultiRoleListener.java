package listener;

import animation.AnimationListener;

import sprite.AnimatedSprite;

/**
 * A listener that keeps its owner (target) for the kind it was made for: app.bridge.MultiRoleAdapter
 * reads the Toolbar a menu-item listener belongs to from it, and plays an actor's follow-up frames
 * with kind 28, whose end no caller or comment shows (no-op).
 */
public final class MultiRoleListener implements AnimationListener {

    public final Object target;
    public final int kind;

    public MultiRoleListener(final Object target, final int kind) {
        this.target = target;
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
        // kind 28: no caller or comment shows what follows the frames; nothing.
    }
}
