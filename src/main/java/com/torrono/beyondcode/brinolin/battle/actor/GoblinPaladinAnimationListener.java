package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * GoblinPaladin's move animations (kind 1 mace swing, 2 summon call, 0 guard shake): when the
 * sequence has played, the carried listener (the queued effect) goes on and the paladin goes back to
 * its idle loop (resetTurn). The tree lost what the three kinds did apart; all three do this.
 */
public final class GoblinPaladinAnimationListener implements AnimationListener {
    public final GoblinPaladin owner;
    public final ActionListener listener;
    public final int kind;

    public GoblinPaladinAnimationListener(final GoblinPaladin owner, final ActionListener listener, final int kind) {
        this.owner = owner;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        if (listener != null) {
            listener.onComplete();
        }
        owner.resetTurn();
    }
}
