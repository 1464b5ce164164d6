/*
 * Maps the four animation events onto four short hooks, so an implementer writes only onReset,
 * onFrame, onBegin and onEnd. Each default method forwards its arguments unchanged and in the same
 * order.
 */
package animation;

import sprite.AnimatedSprite;

/**
 * An AnimationListener under the short hook names some battle callbacks implement
 * (ActorStageCallback): onReset = started, onFrame = frame changed, onBegin = loop finished,
 * onEnd = finished.
 */
public interface ActionCallback extends AnimationListener {

    void onBegin(AnimatedSprite target, int start, int end);

    void onFrame(AnimatedSprite target, int frameNum, int someData);

    void onReset(AnimatedSprite target, int someData);

    void onEnd(AnimatedSprite target);

    @Override
    default void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        onReset(animatedSprite, initialLoopCount);
    }

    @Override
    default void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        // The old frame index arrives as frameNum and the new one as someData, so a hook that
        // needs the frame now shown must read someData.
        onFrame(animatedSprite, oldFrameIndex, newFrameIndex);
    }

    @Override
    default void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
        // start receives the remaining loop count and end receives the initial count, whatever the
        // parameter names suggest.
        onBegin(animatedSprite, remainingLoopCount, initialLoopCount);
    }

    @Override
    default void onAnimationFinished(AnimatedSprite animatedSprite) {
        onEnd(animatedSprite);
    }
}
