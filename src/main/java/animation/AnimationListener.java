package animation;

import sprite.AnimatedSprite;

/**
 * Told how an animated sprite's animation runs (IAnimationListener): when it starts, each time it shows
 * another frame (positions in the animation's frame list), each time a run ends with runs still to
 * come, and when it has finished.
 */
public interface AnimationListener {

    void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount);

    void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex);

    void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount);

    void onAnimationFinished(AnimatedSprite animatedSprite);
}
