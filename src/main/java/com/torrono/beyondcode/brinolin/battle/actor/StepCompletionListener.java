package com.torrono.beyondcode.brinolin.battle.actor;

import animation.ActionTarget;
import animation.FrameListener;
import dialog.ActionCallback;

/**
 * Frame listener that selects a handler set by variant; every variant runs the completion callback
 * when the animation finishes.
 */
public final class StepCompletionListener implements FrameListener {

    /**
     * Any value other than 0, 1 or 2 uses the fourth handler set.
     */
    public final int variant;
    public final ActionCallback completion;

    public StepCompletionListener(ActionCallback completion, int variant) {
        this.variant = variant;
        this.completion = completion;
    }
    
    /**
     * Called as each step begins; the handler chosen by variant currently does nothing.
     */
    @Override
    public final void onStepBegin(ActionTarget target, int checkpoint, int index) {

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

    /**
     * Called as each step ends; dispatch follows the same variant rule as onStepBegin.
     */
    @Override
    public final void onStepEnd(ActionTarget target, int checkpoint, int index) {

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
    public final void onStepTick(ActionTarget target, int cycle) {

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

    /**
     * The completion callback runs exactly once per finished animation, whatever the variant.
     */
    @Override
    public final void onStepFinished(ActionTarget target) {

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

    private final void handleFrameOne(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameTwo(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameThree(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameFour(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameFive(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameSix(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameSeven(ActionTarget target, int checkpoint, int index) { }

    private final void handleFrameEight(ActionTarget target, int checkpoint, int index) { }

    private final void handleTimerOne(ActionTarget target, int cycle) { }

    private final void handleTimerTwo(ActionTarget target, int cycle) { }

    private final void handleTimerThree(ActionTarget target, int cycle) { }

    private final void handleTimerFour(ActionTarget target, int cycle) { }
}
