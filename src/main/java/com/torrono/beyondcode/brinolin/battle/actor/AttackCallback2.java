package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * An (owner, kind) animation listener of two enemies. Kind 8: MimicChestEnemy's attack frames
 * (executeAction) are over and the turn ends, only when actionDone is set (as ActorAttackCallback's
 * attack kinds). Kind 24: SkeletonEnemy's collapse is over; the skeleton stays down on the last
 * frame until its revive countdown runs out, so nothing more is done.
 */
public final class AttackCallback2 implements AnimationListener, ActionListener {
    public final Object owner;
    public final int kind;

    public AttackCallback2(final Object owner, final int kind) {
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
            case 24:
                return;
            default:
                return;
        }
    }
}
