/*
 * Ends a SkeletonEnemy's turn when its action completes or its animation finishes. If the
 * animation finishes with hp at or below zero, the turn is not reset here; body effect 20 is shown
 * and the skill animation is replayed instead. Frame, loop and start events are ignored.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class ActorTurnListener implements ActionListener, AnimationListener {

    public final SkeletonEnemy owner;

    public ActorTurnListener(SkeletonEnemy owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.resetTurn();
    }

    @Override
    public void onStart() {}

    @Override
    public void onAnimationFinished(AnimatedSprite target) {

        if (owner.hp <= 0) {
            owner.body.showEffect(20);
            owner.playSkillAnimation(null, true);
        } else {
            owner.resetTurn();
        }
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite target, int step, int frame) {}

    @Override
    public void onAnimationLoopFinished(AnimatedSprite target, int step, int frame) {}

    @Override
    public void onAnimationStarted(AnimatedSprite target, int step) {}

}
