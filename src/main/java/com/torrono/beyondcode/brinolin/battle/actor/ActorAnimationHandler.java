/*
 * Relays sprite animation events for a TribesmanEnemy to a completion listener. The variant number
 * given at construction decides which event counts as the completion point. Whatever the variant,
 * the end of the animation hands the turn back through resetTurn.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorAnimationHandler
implements AnimationListener {
    public final TribesmanEnemy actor;
    public final ActionListener listener;
    /**
     * Variant 0 completes when the old frame index is 0, variant 1 when it is 5, and every other
     * value completes as soon as the animation starts.
     */
    public final int variant;

    public ActorAnimationHandler(TribesmanEnemy tribesmanEnemy, ActionListener taskCallback, int n) {
        this.variant = n;
        this.actor = tribesmanEnemy;
        this.listener = taskCallback;
    }

    private final void onStartFrameA(AnimatedSprite actionTarget, int n, int n2) {
    }

    private final void onStartFrameB(AnimatedSprite actionTarget, int n, int n2) {
    }

    private final void onStartFrameC(AnimatedSprite actionTarget, int n, int n2) {
    }

    private final void onStartFrameD(AnimatedSprite actionTarget, int n, int n2) {
    }

    private final void onStepA(AnimatedSprite actionTarget, int n) {
    }

    private final void onStepB(AnimatedSprite actionTarget, int n) {
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite actionTarget) {
        switch (this.variant) {
            case 0: 
            case 1: 
            case 2: 
        }
        // Runs for every variant, since the switch cases above are empty and fall out of the
        // switch.
        this.actor.resetTurn();
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite actionTarget, int initialLoopCount) {
        switch (this.variant) {
            case 0: 
            case 1: 
                return;
        }
        // Reached for variant 2 or any unlisted variant, because 0 and 1 return first; the
        // listener fires as the animation starts.
        this.listener.onComplete();
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite actionTarget, int remainingLoopCount, int initialLoopCount) {
        switch (this.variant) {
            case 0: 
            case 1: 
            case 2: 
        }
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite actionTarget, int oldFrameIndex, int newFrameIndex) {
        switch (this.variant) {
            default: {
                return;
            }
            case 0: {
                // Variant 0 completes on the change away from frame index 0, which is normally the
                // first frame change.
                if (oldFrameIndex != 0) return;
                this.listener.onComplete();
                return;
            }
            case 1: 
        }
        // Variant 1 falls through case 1 to here and completes once the frame being left is index
        // 5; for example, 5→6 fires and 4→5 does not.
        if (oldFrameIndex != 5) return;
        this.listener.onComplete();
    }
}
