package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * GolemDroneActor2's intro animation and self-destruct effect end here: the drone goes back to its
 * idle animation (as GolemDroneActor's ActorResetListener does for the first drone).
 */
public final class BattleEndCallback implements ActionListener, AnimationListener {
    public final EnemyAbstract owner;

    public BattleEndCallback(final EnemyAbstract owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        owner.playSkillAnimation(null, true);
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
}
