package sprite;

import animation.AnimationListener;

/**
 * An animation listener under the names some callbacks implement it by: onKeyFrame (the animation
 * started, with its loop count), onFrameChanged (old and new frame), onAnimationEnd (a loop ended:
 * loops left and loops in all) and onAnimationFinished. The engine's calls reach them through the
 * defaults below.
 */
public interface SpriteAnimationListener extends AnimationListener {

    void onKeyFrame(AnimatedSprite animatedSprite, int initialLoopCount);

    void onFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex);

    void onAnimationEnd(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount);

    @Override
    default void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        onKeyFrame(animatedSprite, initialLoopCount);
    }

    @Override
    default void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
        onFrameChanged(animatedSprite, oldFrameIndex, newFrameIndex);
    }

    @Override
    default void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
        onAnimationEnd(animatedSprite, remainingLoopCount, initialLoopCount);
    }
}
