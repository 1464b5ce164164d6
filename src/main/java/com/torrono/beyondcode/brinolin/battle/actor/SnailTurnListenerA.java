/*
 * Listens to a VariantEnemy animation, signals its callback when a chosen frame is shown and
 * resets the owner's turn when the animation finishes. Variant 0 watches frame 18 and any other
 * variant watches frame 1. Loop and start events route by variant to empty handlers.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SnailTurnListenerA implements AnimationListener {
    /**
     * The value 0 selects frame 18; any other value selects frame 1.
     */
    public final int variant;
    public final VariantEnemy owner;
    /**
     * Must be non-null whenever the watched frame is reached; onAnimationFinished never calls it.
     */
    public final ActionListener callback;

    public SnailTurnListenerA(VariantEnemy owner, ActionListener callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    private void handleFirst(AnimatedSprite action, int frame, int index){
    }

    private void handleSecond(AnimatedSprite action, int frame, int index){
    }

    private void handleThird(AnimatedSprite action, int value){
    }

    private void handleFourth(AnimatedSprite action, int target){
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite action, int frame, int index) {
        switch (variant){
            case 0:
                SnailTurnListenerA.this.handleFirst(action, frame, index);
                return;
            default:
                SnailTurnListenerA.this.handleSecond(action, frame, index);

        }
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite action, int frame, int index) {
        switch (variant){
            case 0:
                // For variant 0 the completion callback fires only when the frame changes at
                // frame 18; any other frame returns without calling it.
                if (frame == 18) {
                    callback.onComplete();
                    return ;
                }
                return ;
            default:
                // The check runs on every frame change, so a sequence that shows frame 1 more than
                // once fires the callback each time.
                if (frame == 1) {
                    callback.onComplete();
                    return ;
                }
                return ;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite action, int value) {
        switch (variant){
            case 0:
                SnailTurnListenerA.this.handleThird(action, value);
                return;
            default:
                SnailTurnListenerA.this.handleFourth(action, value);

        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite action) {
        // Both branches do the same thing, so the variant has no effect when the animation
        // finishes.
        switch (variant){
            case 0:
                owner.resetTurn();
                return ;
            default:
                owner.resetTurn();
        }
    }
}
