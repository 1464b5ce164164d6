/*
 * Ends a GolemDrone animation step. When the animation finishes, variant 0 completes the
 * continuation listener and then resets the owner's turn. Every other variant completes the
 * listener and then starts the looping frame set 17, 6, 19, 4 with 150 and Integer.MAX_VALUE.
 * Frame, loop and start callbacks only read the variant, so nothing happens mid-animation.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

// AnimationListener used by GolemDrone animations; the variant selects the behaviour.
public final class SequenceCompleteListener implements AnimationListener {

    // Battle actor instance that receives the callback dispatch.
    public final GolemDrone owner;
    // Continuation task to run after the current battle step finishes.
    public final ActionListener listener;

    /**
     * 0 ends with resetTurn, and any other value instead starts a repeating frame set.
     */
    public final int variant;

    public SequenceCompleteListener(GolemDrone owner, ActionListener listener, int variant) {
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

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        int currentVariant = variant;

    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        switch (variant) {
            case 0:
                // Unlike the Silverfish and Fishman listeners, the continuation runs here at the
                // end rather than at a frame change, and before resetTurn.
                listener.onComplete();
                owner.resetTurn();
                break;

            default:
                // onComplete comes before the frame call, the reverse of the other listeners that
                // start a loop and then complete.
                listener.onComplete();
                int[] frames = new int[]{17, 6, 19, 4};
                owner.applyScaledValue(150, frames, Integer.MAX_VALUE, true, null);
        }

    }


}
