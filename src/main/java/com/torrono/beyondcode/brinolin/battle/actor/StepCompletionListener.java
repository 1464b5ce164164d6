/*
 * Turns the end of a sprite animation into an ActionCallback completion, with no enemy owner
 * involved. Loop-finished, frame-changed and start events are each routed to a handler picked by
 * variant. Variants 0, 1 and 2 have their own handlers, and every other value shares a fourth set.
 * Finishing is the one event that reaches the callback, and it does so the same way for every
 * variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.dialog.ActionCallback;

public final class StepCompletionListener implements AnimationListener {

    /**
     * Negative values and anything above 2 land in the default branches, so they all behave as one
     * variant.
     */
    public final int variant;
    /**
     * Called once per onAnimationFinished call, and never at a frame checkpoint, so a caller
     * waiting on it resumes only after the animation ends; a finish delivered twice would complete
     * twice.
     */
    public final ActionCallback completion;

    public StepCompletionListener(ActionCallback completion, int variant) {
        this.variant = variant;
        this.completion = completion;
    }
    
    @Override
    public final void onAnimationLoopFinished(AnimatedSprite target, int checkpoint, int index) {

        // Loop ends use the first group of four frame handlers, keyed by variant.
        switch (this.variant) {
            case 0: {
                this.handleFrameOne(target, checkpoint, index);
                break;
            }
            case 1: {
                this.handleFrameTwo(target, checkpoint, index);
                break;
            }
            case 2: {
                this.handleFrameThree(target, checkpoint, index);
                break;
            }
            default: {
                this.handleFrameFour(target, checkpoint, index);
                break;
            }
        }
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite target, int checkpoint, int index) {

        // Frame changes use the second group of four handlers, so a variant's loop events and
        // frame events never share a handler.
        switch (this.variant) {
            case 0: {
                this.handleFrameFive(target, checkpoint, index);
                break;
            }
            case 1: {
                this.handleFrameSix(target, checkpoint, index);
                break;
            }
            case 2: {
                this.handleFrameSeven(target, checkpoint, index);
                break;
            }
            default: {
                this.handleFrameEight(target, checkpoint, index);
                break;
            }
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite target, int cycle) {

        // Start events use a third group, again with the default covering every variant above 2.
        switch (this.variant) {
            case 0: {
                this.handleTimerOne(target, cycle);
                break;
            }
            case 1: {
                this.handleTimerTwo(target, cycle);
                break;
            }
            case 2: {
                this.handleTimerThree(target, cycle);
                break;
            }
            default: {
                this.handleTimerFour(target, cycle);
                break;
            }
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite target) {

        // Every branch only calls completion, so no frame index or checkpoint affects when the
        // caller resumes.
        switch (this.variant) {
            case 0: {
                this.completion.onComplete();
                break;
            }
            case 1: {
                this.completion.onComplete();
                break;
            }
            case 2: {
                this.completion.onComplete();
                break;
            }
            default: {
                this.completion.onComplete();
                break;
            }
        }
    }

    private final void handleFrameOne(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameTwo(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameThree(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameFour(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameFive(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameSix(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameSeven(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameEight(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleTimerOne(AnimatedSprite target, int cycle) { }

    private final void handleTimerTwo(AnimatedSprite target, int cycle) { }

    private final void handleTimerThree(AnimatedSprite target, int cycle) { }

    private final void handleTimerFour(AnimatedSprite target, int cycle) { }
}
