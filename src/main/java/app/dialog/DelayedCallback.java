package app.dialog;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One shared callback object for events (an event with two actors: paths, bounces), battle actors
 * (an attack animation with its ending frames), bubbles (a frame sequence) and the activity; kind
 * picks the behaviour and the fields are cast to the types that kind's branch expects.
 */
public final class DelayedCallback implements ActionListener, AnimationListener {
    public final int kind;
    /** The event, battle actor, bubble or stage that made it. */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    /** Set by DispatchCallback.update before finish runs. */
    public final Object doneFlag = new AtomicBoolean(false);

    public DelayedCallback(final int kind) {
        this(null, null, null, null, kind);
    }

    public DelayedCallback(final Object owner, final Object first, final Object second, final int kind) {
        this(owner, first, second, null, kind);
    }

    public DelayedCallback(final Object owner, final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** What follows once the flag is set (DispatchCallback.update). */
    public void finish() {
        // Kind 17 (DungeonActivity's delayedCallback): the tree does not show what it runs.
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Event kinds 0, 1, 7-10, 12, 13, 23, 27, 28 (paths and bounces with two actors) and the bubble's
        // sequence kind 16: the tree does not show what they do.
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
        // Kinds 14 (FoxActor) and 15 (CrystalWolfEnemy), whose ending frames are given: the tree does not show what they do.
    }
}
