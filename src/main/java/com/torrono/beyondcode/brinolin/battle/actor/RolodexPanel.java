/*
 * Makes the owning GolemDroneActor2 call playSkillAnimation with a null listener and true, either
 * when an animation finishes or when an action completes. Every other callback does nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class RolodexPanel
implements ActionListener, AnimationListener {
    public final GolemDroneActor2 owner;

    public RolodexPanel(GolemDroneActor2 golemDroneActor2) {
        this.owner = golemDroneActor2;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        // No state is kept, so each event of either kind makes its own call; if both events fire,
        // the owner's method runs twice.
        this.owner.playSkillAnimation(null, true);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int index, int count) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int index, int count) {
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int index) {
    }

    @Override
    public final void onComplete() {
        this.owner.playSkillAnimation(null, true);
    }
}
