/*
 * Relays sprite animation events for a VariantEnemy owner. The completion callback runs when a
 * frame-change event reports a fixed checkpoint, and the owner's turn is reset when the whole
 * animation finishes. The variant picks the checkpoint: 5 for variant 0 and 13 for every other
 * value. Completion and turn reset are two separate signals, one tied to a frame change and one to
 * the end.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorStepOwnerListener implements AnimationListener {

    /**
     * Only 0 is special; any other value, including negatives, takes the default branches.
     */
    public final int variant;
    public final VariantEnemy owner;
    public final ActionListener completion;

    public ActorStepOwnerListener(VariantEnemy owner, ActionListener completion, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.completion = completion;
    }
    
    @Override
    public final void onAnimationLoopFinished(AnimatedSprite target, int checkpoint, int index) {

        switch (this.variant) {
            case 0: {
                this.handleFrameOne(target, checkpoint, index);
                break;
            }
            default: {
                this.handleFrameTwo(target, checkpoint, index);
                break;
            }
        }
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite target, int checkpoint, int index) {

        switch (this.variant) {
            case 0: {

                // If the played sequence never reports checkpoint 5, completion never runs, though
                // resetTurn still does at the end.
                if (checkpoint == 5) this.completion.onComplete();
                break;
            }
            default: {

                // Same rule with checkpoint 13, so an animation used with a non-zero variant must
                // reach that checkpoint for completion to fire.
                if (checkpoint == 13) this.completion.onComplete();
                break;
            }
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite target, int cycle) {

        switch (this.variant) {
            case 0: {
                this.handleTimerOne(target, cycle);
                break;
            }
            default: {
                this.handleTimerTwo(target, cycle);
                break;
            }
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite target) {

        // Both branches reset the owner's turn, so the variant has no effect here.
        switch (this.variant) {
            case 0: {
                this.owner.resetTurn();
                break;
            }
            default: {
                this.owner.resetTurn();
                break;
            }
        }
    }

    private final void handleFrameOne(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleFrameTwo(AnimatedSprite target, int checkpoint, int index) { }

    private final void handleTimerOne(AnimatedSprite target, int cycle) { }

    private final void handleTimerTwo(AnimatedSprite target, int cycle) { }
}
