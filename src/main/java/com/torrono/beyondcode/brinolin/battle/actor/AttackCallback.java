package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * The attack animation listener of MonkeyActor (kind 8): when the attack frames played by
 * executeAction are over, the turn ends (as ActorAttackCallback's attack kinds do: only when
 * actionDone is set, so the same frames played outside an action end nothing).
 */
public final class AttackCallback implements AnimationListener, ActionListener {
    public final Object owner;
    public final int kind;

    public AttackCallback(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private void endTurn() {
        final EnemyAbstract enemy = (EnemyAbstract) this.owner;
        if (enemy.actionDone) {
            enemy.resetTurn();
        }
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
        onComplete();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 8:
                endTurn();
                return;
            default:
                return;
        }
    }
}
