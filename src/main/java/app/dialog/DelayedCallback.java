package app.dialog;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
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
        switch (this.kind) {
            case 9:
                // s62 EventQuest00505 step 29: the effect's frames are done: it is hidden.
                ((app.stage.handlers.TowerClearingStage) this.second).effectSprites[0].setVisible(false);
            case 0:
            case 1:
            case 7:
            case 8:
            case 10:
            case 28:
                // A path's end, a message's end or a bounce (s09/s61/s36/s62 events, s41 EventQuest00401): the event goes on.
                ((EventAbstract) this.owner).advanceEvent(null);
                return;
            case 13:
            case 23:
            case 27:
                // s63 EventQuest00505, s39 EventQuest00401, s14 EventQuest00402: the one who walked off is hidden and the event goes on.
                ((AnimatedSprite) this.second).setVisible(false);
                ((EventAbstract) this.owner).advanceEvent(null);
                return;
            case 16:
                // EventS08 step 52: the bubble's frames loop, the listener (DispatchCallback kind 3) goes on once the answer is in.
                ((AnimatedSprite) this.owner).animate(500L, (int[]) this.second, Integer.MAX_VALUE, (AnimationListener) this.third);
                return;
            default:
                // Kind 12 (s37 EventQuest00401, its fadeOut goes on by itself): nothing waits on it.
                return;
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
        // Kinds 14 (FoxActor) and 15 (CrystalWolfEnemy), whose ending frames are given: the tree does not show what they do.
    }
}
