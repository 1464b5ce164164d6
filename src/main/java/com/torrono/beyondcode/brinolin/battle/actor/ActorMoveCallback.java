/*
 * Routes the end of an action, an entity-modifier task or a sprite animation to one step:
 * onComplete advances the target event by one step with a null argument. The start, frame and loop
 * callbacks do nothing, so only a finish moves the event on.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The end listener of an actor's walk in a stage event (s22 Event2201B/2202A/2202B/2203, kind 28):
 * when the walk ends, the event goes on with its next step.
 */
public final class ActorMoveCallback implements ActionListener, AnimationListener, TaskCallback<Object> {
    public final Object target;
    public final int kind;

    public ActorMoveCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // instanceof also rejects null, so a target that is not an EventAbstract makes every
        // callback a no-op.
        if (this.target instanceof EventAbstract) {
            ((EventAbstract) this.target).advanceEvent(null);
        }
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        // A walk played as an entity modifier ends on the same path as a listener-driven walk.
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
        // Each finished animation advances one step, so a listener attached to two animations
        // advances twice.
        onComplete();
    }
}
