/*
 * Listens to a FoxActor animation and, when it finishes, calls the caller's onComplete and ends
 * the fox's turn. Phase 0 first applies any pending state: a stateValue other than
 * Integer.MIN_VALUE is moved into the fox's phase field.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class StateRestoreCallback implements AnimationListener {

    public final int phase;
    public final FoxActor owner;
    public final ActionListener onComplete;

    public StateRestoreCallback(final FoxActor owner, final ActionListener onComplete, final int phase) {
        this.phase = phase;
        this.owner = owner;
        this.onComplete = onComplete;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
        switch(this.phase) {
        case 0:
            break;
        default:
            break;
        }
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
        switch(this.phase) {
        case 0:
            break;
        default:
            break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite appliedAction, int eventIndex) {
        switch(this.phase) {
        case 0:
            break;
        default:
            break;
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite appliedAction) {
        switch(this.phase) {
        case 0:
        {
            // onComplete runs before the transfer, so anything it reads from the fox still shows
            // the old phase.
            this.onComplete.onComplete();
            int phase = this.owner.stateValue;
            // Integer.MIN_VALUE marks no pending state, and then phase 0 skips resetTurn. Example:
            // a stateValue of 3 sets phase to 3, puts stateValue back to MIN_VALUE and resets the
            // turn.
            if(phase != Integer.MIN_VALUE) {
                this.owner.phase = phase;
                this.owner.stateValue = Integer.MIN_VALUE;
                this.owner.resetTurn();
            }
            break;
        }
        default:
            this.onComplete.onComplete();
            // Other phases always reset the turn after onComplete, with no pending-state check.
            this.owner.resetTurn();
            break;
        }
    }

    private final void onPhaseZeroFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseZeroLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onOtherPhaseFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onOtherPhaseLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseZeroEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onOtherPhaseEvent(AnimatedSprite appliedAction, int eventIndex) {
    }
}
