/*
 * An ActionListener that, on completion, starts a stage-chosen frame loop on an ActionBubble. It
 * passes Integer.MAX_VALUE as the third argument and gives newCallback no follow-up listener. The
 * three private hooks have empty switches, so onStart has no effect.
 */
package com.torrono.beyondcode.brinolin.common;

public final class TimedStepCallback implements ActionListener {
    private void onPreAnimation() {
        switch (this.stage) {
        }
    }

    private void onPostAnimation() {
        switch (this.stage) {
        }
    }

    private void onReset() {
        switch (this.stage) {
        }
    }

    public TimedStepCallback(ActionBubble battle, int stage) {
        this.stage = stage;
        this.battle = battle;
    }

    @Override
    public final void onStart() {
        this.onPreAnimation();
    }

    @Override
    public final void onComplete() {
        switch (this.stage) {
            // Stage 0 cycles frames 21, 22, 23, 22 at 250 ms, and stage 1 cycles 48 and 49.
            case 0:
                this.battle.animateFrames(250L, new int[]{21, 22, 23, 22}, Integer.MAX_VALUE, ActionBubble.newCallback(this.battle, (ActionListener) null));
                break;
            case 1:
                this.battle.animateFrames(250L, new int[]{48, 49}, Integer.MAX_VALUE, ActionBubble.newCallback(this.battle, (ActionListener) null));
                break;
            // Every other stage cycles frames 71 and 72 at the slower 600 ms.
            default:
                this.battle.animateFrames(600L, new int[]{71, 72}, Integer.MAX_VALUE, ActionBubble.newCallback(this.battle, (ActionListener) null));
        }

    }

    public final int stage;
    public final ActionBubble battle;
}
