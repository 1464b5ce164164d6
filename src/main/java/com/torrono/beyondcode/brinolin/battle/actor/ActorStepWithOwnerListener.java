/*
 * Relays sprite animation events for a MultiFormEnemy owner. Frame changes go to per-variant
 * handlers for variants 0 to 3, and start events go to handlers for variants 0 and 1. When the
 * animation finishes, every variant runs the completion callback and then resets the owner's turn.
 * Unlike a checkpoint-driven listener, the caller hears back only at the end.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorStepWithOwnerListener implements AnimationListener {

    /**
     * Values outside 0 to 3 fall through to default branches that do nothing on frame changes or
     * starts; they still complete normally at the end.
     */
    public final int variant;
    public final MultiFormEnemy owner;
    public final ActionListener completion;

    public ActorStepWithOwnerListener(MultiFormEnemy owner, ActionListener completion, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite target, int checkpoint, int index) {

        // Each of variants 0 to 3 has its own frame handler, and the default branch takes no
        // action.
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
            case 3: {
                this.handleFrameFour(target, checkpoint, index);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Loop completions are ignored for every variant.
     */
    @Override
    public final void onAnimationLoopFinished(AnimatedSprite target, int checkpoint, int index) {
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite target, int cycle) {

        // Variants 2 and 3 have frame handlers but no start handler, so they share the default
        // branch here.
        switch (this.variant) {
            case 0: {
                this.handleTimerOne(target, cycle);
                break;
            }
            case 1: {
                this.handleTimerTwo(target, cycle);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite target) {

        switch (this.variant) {
            case 0: {
                // Completion runs before resetTurn, so any work the callback does synchronously
                // sees the owner's turn state before the reset.
                this.completion.onComplete();
                this.owner.resetTurn();
                break;
            }
            default: {
                this.completion.onComplete();
                this.owner.resetTurn();
                break;
            }
        }
    }

    private final void handleFrameOne(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameTwo(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameThree(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameFour(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleTimerOne(AnimatedSprite target, int cycle) { }

    private final void handleTimerTwo(AnimatedSprite target, int cycle) { }
}
