/*
 * Animation listener for a SpiderBabyActor. It fires the callback at a set frame and resets the
 * actor's turn when the animation finishes. Ids 0 and 1 call back at frame index 2, and any other
 * id at index 1. All ids reset the turn the same way on finish.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SpiderBabyAnimationListener implements AnimationListener {
    public final int animationId;
    public final SpiderBabyActor actor;
    public final ActionListener callback;

    public SpiderBabyAnimationListener(final SpiderBabyActor actor, final ActionListener callback, final int animationId) {
        this.animationId = animationId;
        this.actor = actor;
        this.callback = callback;
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite target, final int index, final int count) {
        // The check runs on every frame change, so an animation that shows the trigger index more
        // than once calls back more than once.
        switch (this.animationId) {
            case 0:
                if (index == 2) {
                    this.callback.onComplete();
                }
                break;
            case 1:
                if (index == 2) {
                    this.callback.onComplete();
                }
                break;
            default:
                if (index == 1) {
                    this.callback.onComplete();
                }
                break;
        }
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite target) {
        // The callback is not called here, so an animation that ends before its trigger frame
        // resets the turn without ever calling back.
        switch (this.animationId) {
            case 0:
                this.actor.resetTurn();
                break;
            case 1:
                this.actor.resetTurn();
                break;
            default:
                this.actor.resetTurn();
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite target, final int index) {
    }
}
