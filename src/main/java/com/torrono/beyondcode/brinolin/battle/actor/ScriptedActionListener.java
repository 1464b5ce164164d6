/*
 * Animation listener for a RoperActor that acts only when an animation finishes. Id 0 starts
 * frames 12, 13, 14, 13 and then calls back without resetting the turn. Any other id calls back
 * and then resets the turn.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ScriptedActionListener implements AnimationListener {
    public final int animationId;
    public final RoperActor actor;
    public final ActionListener callback;

    public ScriptedActionListener(final RoperActor actor, final ActionListener callback, final int animationId) {
        this.animationId = animationId;
        this.actor = actor;
        this.callback = callback;
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite target) {
        switch (this.animationId) {
            case 0:
                // 2147483647 is Integer.MAX_VALUE, the same third argument the other listeners
                // here pass for their follow-up sequences.
                this.actor.applyScaledValue((long)100, new int[] {12, 13, 14, 13}, 2147483647, true, null);
                this.callback.onComplete();
                break;
            default:
                this.callback.onComplete();
                this.actor.resetTurn();
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite target, final int index) {
    }
}
