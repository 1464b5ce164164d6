package com.torrono.beyondcode.brinolin.common;

import animation.AnimationListener;
import context.EventContext;
import entity.Entity;
import modifier.ScaleModifier;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * A flying creature's take-off (BatProp.onTriggered): once its take-off frames have played, it
 * flies off sideways by delta pixels in one second and is hidden when it has flown out.
 */
public class FlyAction implements AnimationListener, TaskCallback<Object>, ActionListener {
    public final Entity entity;
    public final float delta;

    public FlyAction(final Entity entity, final float delta) {
        this.entity = entity;
        this.delta = delta;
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
        final float x = this.entity.getX();
        final float y = this.entity.getY();
        this.entity.registerEntityModifier(new ScaleModifier(1.0f, x, x + this.delta, y, y, this, null, ScaleModifier.MOVE));
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    /** The flight is over: the creature is out of sight. */
    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.entity.visible = false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.entity.visible = false;
    }
}
