/*
 * Relays sprite animation events for a VariantEnemy to a completion listener. The listener fires
 * on one frame change picked by the variant, and the end of the animation hands the turn back
 * through resetTurn. Start and loop events are ignored for every variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class AnimationEndHandler
implements AnimationListener {
    public final VariantEnemy battleActor;
    public final ActionListener listener;
    /**
     * Variant 0 completes on frame argument 0, and any other value completes on frame argument 3.
     */
    public final int variant;

    public AnimationEndHandler(VariantEnemy battleActor, ActionListener listener, int n) {
        this.variant = n;
        this.battleActor = battleActor;
        this.listener = listener;
    }

    private final void onStartFrameA(AnimatedSprite sprite, int index, int count) {
    }

    private final void onStartFrameB(AnimatedSprite sprite, int index, int count) {
    }

    private final void onStepA(AnimatedSprite sprite, int index) {
    }

    private final void onStepB(AnimatedSprite sprite, int index) {
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        switch (this.variant) {
            case 0: {
                this.battleActor.resetTurn();
                return;
            }
            default: 
        }
        // Both branches call resetTurn, so the turn ends whatever the variant is.
        this.battleActor.resetTurn();
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int index, int count) {
        switch (this.variant) {
            case 0: {
                // This tests the first frame argument, which ActorAnimationHandler names the old
                // frame index; variant 0 fires when it is 0.
                if (index != 0) return;
                this.listener.onComplete();
                return;
            }
            default: 
        }
        // Every other variant completes once the first frame argument is 3, for example on the
        // change 3→4.
        if (index != 3) return;
        this.listener.onComplete();
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int count) {
        switch (this.variant) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int index, int count) {
        switch (this.variant) {
            default: {
                return;
            }
            case 0: 
        }
    }
}
