/*
 * Reacts to both the action and the animation of a DreamQueenActor through one object. When the
 * action completes, it sets the owner's enraged, lastAttackPhysical and followToggle flags and
 * sets switchCooldown to 4. When the animation finishes, it resets the owner's turn. The frame,
 * loop, start and onStart callbacks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorCompletionListener implements ActionListener, AnimationListener {
    public final DreamQueenActor owner;

    public ActorCompletionListener(DreamQueenActor owner){
        this.owner = owner;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite action, int frame, int index) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite action, int frame, int index) {
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite action, int index) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
        owner.enraged = true;
        owner.lastAttackPhysical = true;
        owner.followToggle = true;    
        owner.switchCooldown = 4;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite action) {
        owner.resetTurn();
    }
}
