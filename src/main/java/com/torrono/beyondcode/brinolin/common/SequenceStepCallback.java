/*
 * Links one ActionBubble step to the next ActionListener, serving both as an action step and as a
 * sprite animation listener. onStart forwards to next, and stage 0 also plays the NOTICE_04
 * effect. onComplete loads a stage-chosen frame run into the bubble's animation and starts it with
 * a callback from ActionBubble.newCallback that carries next. As an animation listener, start pins
 * the bubble to its anchor and calls next.onStart, and the end calls next.onComplete.
 */
package com.torrono.beyondcode.brinolin.common;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class SequenceStepCallback implements ActionListener, AnimationListener {

    public SequenceStepCallback(ActionBubble battle, ActionListener next, int stage) {
        this.stage = stage;
        this.battle = battle;
        this.next = next;
    }

    @Override
    public void onStart() {
        switch (this.stage) {
            case 0:
                if (this.next != null) {
                    this.next.onStart();
                }
                CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_04).play();
                break;
            default:
                if (this.next != null) {
                    this.next.onStart();
                }
        }
    }

    @Override
    public void onComplete() {
        BubbleAnimationCallback callback;
        switch (this.stage) {
            case 0:
                callback = ActionBubble.newCallback(this.battle, this.next);
                // Each duration applies to the frame at the same index, and the count equals the
                // array length. The Long.MAX_VALUE duration keeps frame 43 on screen once reached.
                this.battle.animation.set(new long[]{150L, 250L, Long.MAX_VALUE}, 3, new int[]{41, 42, 43}, 0);
                this.battle.startAnimation(callback);
                break;
            // Stage 1, like any stage not listed, takes the default case.
            case 2:
                callback = ActionBubble.newCallback(this.battle, this.next);
                // This run has no open-ended last frame; its durations sum to 2200 ms.
                this.battle.animation.set(new long[]{500L, 500L, 1200L}, 3, new int[]{0, 1, 2}, 0);
                this.battle.startAnimation(callback);
                break;
            case 3:
                // The effect starts before the animation is loaded.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.EXCLAMATION).play();
                callback = ActionBubble.newCallback(this.battle, this.next);
                // The six timed frames take 1100 ms, then frame 7 holds.
                this.battle.animation.set(new long[]{100L, 100L, 100L, 100L, 100L, 600L, Long.MAX_VALUE}, 7, new int[]{5, 6, 7, 6, 5, 6, 7}, 0);
                this.battle.startAnimation(callback);
                break;
            default:
                callback = ActionBubble.newCallback(this.battle, this.next);
                this.battle.animation.set(new long[]{250L, 250L, 350L, Long.MAX_VALUE}, 4, new int[]{8, 9, 10, 10}, 0);
                this.battle.startAnimation(callback);
        }

    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        this.battle.followAnchor();
        this.battle.following = true;
        // Unlike the other forwards, this one has no null check, so next must be set whenever this
        // object is used as the animation listener.
        this.next.onStart();
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        if (this.next != null) {
            this.next.onComplete();
        }

    }

    public final int stage;
    public final ActionBubble battle;
    public final ActionListener next;
}
