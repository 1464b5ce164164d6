/*
 * Reacts to a SilverfishActor sprite's animation events, choosing its behaviour by the variant
 * fixed at construction. Variants 0 and 1 run the continuation listener as the sprite leaves frame
 * 6 or frame 3, and then give the turn back through resetTurn when the animation ends. Any other
 * variant does nothing while frames change. When its animation ends, it starts frames 5, 6, 7, 8
 * on the owner and then completes the listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

// AnimationListener used by SilverfishActor animations; the variant selects the behaviour.
public final class AnimationCompleteListener implements AnimationListener {

    // Battle actor instance that receives the callback dispatch.
    public final SilverfishActor owner;
    // Continuation task to run after the current battle step finishes.
    public final ActionListener listener;

    /**
     * 0 and 1 signal at a frame and reset the turn at the end; any other value, including
     * negatives, takes the default branch in onAnimationFinished.
     */
    public final int variant;

    public AnimationCompleteListener(SilverfishActor owner, ActionListener listener, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.listener = listener;
    }

    // Unused no-op callbacks.
    private final void emptyHandlerA(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerB(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerC(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerD(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerE(AnimatedSprite sprite, int i) {
    }

    private final void emptyHandlerF(AnimatedSprite sprite, int i) {
    }

    private final void emptyHandlerG(AnimatedSprite sprite, int i) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        switch (variant) {
            case 0:
                // oldFrameIndex is the frame being left, so this fires on a change such as 6→7,
                // and again each time the sequence leaves frame 6.
                if (oldFrameIndex == 6) {
                    listener.onComplete();
                }
                break;
            case 1:
                // Same trigger as variant 0, but on leaving frame 3.
                if (oldFrameIndex == 3) {
                    listener.onComplete();
                }
                break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        switch (variant) {
            case 0:
                // The listener is not called here because it was already signalled at the frame
                // change.
                owner.resetTurn();
                break;

            case 1:
                owner.resetTurn();
                break;

            case 2:
            // The frame call comes before onComplete, so the new frame set is already requested
            // when the continuation runs.
            default:
                int[] frames = new int[]{5, 6, 7, 8};
                owner.applyScaledValue(100, frames, Integer.MAX_VALUE, true, null);
                listener.onComplete();
                break;

        }

    }
}
