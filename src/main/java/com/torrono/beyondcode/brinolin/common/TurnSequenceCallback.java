/*
 * Both the ActionListener and the AnimationListener for a closing ActionBubble sequence. onStart
 * has no effect because its hook's switch is empty. onComplete starts frames 24 and 25 at 250 ms
 * for stage 0, or an explicit three-frame run for any other stage. As an animation listener, start
 * pins the bubble to its anchor, and the end hides it.
 */
package com.torrono.beyondcode.brinolin.common;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class TurnSequenceCallback implements ActionListener, AnimationListener {
    private void onPreAnimation() {
        switch (this.stage) {
        }
    }

    private void onPostAnimation() {
        switch (this.stage) {
        }
    }

    public TurnSequenceCallback(ActionBubble battle, int stage) {
        this.stage = stage;
        this.battle = battle;
    }

    @Override
    public void onStart() {
        this.onPreAnimation();
    }

    @Override
    public void onComplete() {
        switch (this.stage) {
            case 0:
                // This call receives Integer.MAX_VALUE as its third argument and newCallback gets
                // no follow-up listener.
                this.battle.animateFrames(250L, new int[]{24, 25}, Integer.MAX_VALUE, ActionBubble.newCallback(this.battle, (ActionListener) null));
                break;
            default:
                BubbleAnimationCallback callback = ActionBubble.newCallback(this.battle, (ActionListener) null);
                // Frames 13 and 14 last 250 ms and 350 ms. Frame 15's Long.MAX_VALUE keeps it
                // shown once reached.
                this.battle.animation.set(new long[]{250L, 350L, Long.MAX_VALUE}, 3, new int[]{13, 14, 15}, 0);
                this.battle.startAnimation(callback);
        }

    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        // The following flag is set after followAnchor, matching SequenceStepCallback's order.
        this.battle.followAnchor();
        this.battle.following = true;
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        // The end of the animation hides the bubble rather than handing control on.
        this.battle.setVisible(false);
    }

    public final int stage;
    public final ActionBubble battle;
}
