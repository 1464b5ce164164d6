package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The end listener of the player's walk or item use in a dungeon event (EventD01 kind 18: the walk
 * into the portal; EventD02 kind 20: the escape item's effect): the event goes on with its next step.
 */
public final class IdleAnimationCallback implements ActionListener, AnimationListener, TaskCallback<Object> {
    public final Object target;
    public final int kind;

    public IdleAnimationCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.target instanceof EventAbstract) {
            ((EventAbstract) this.target).advanceEvent(null);
        }
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        onComplete();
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
