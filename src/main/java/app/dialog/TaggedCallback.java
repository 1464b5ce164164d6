package app.dialog;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import sprite.AnimatedSprite;

/**
 * One shared callback object (tag, owner, argument) for stage animations, event steps and battle
 * actors; tag picks the behaviour and owner/argument are cast to the types that tag's branch expects.
 */
public final class TaggedCallback implements ActionListener, AnimationListener, modifier.TaskCallback<Object> {
    public final int tag;
    public final Object owner;
    public final Object argument;

    public TaggedCallback(final int tag, final Object owner, final Object argument) {
        this.tag = tag;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.tag) {
            case 5:
                // MineEntranceStage.startGolemWalk: the walk is done: the wrapped callback is told.
                if (this.argument != null) {
                    ((ActionListener) this.argument).onComplete();
                }
                return;
            case 7:
            case 9:
            case 10:
                // EventQuest10601's bounce, s36 EventQuest00401 steps 10 and 16, the zooms: done: the event goes on to its next step.
                ((EventAbstract) this.owner).advanceEvent(null);
                return;
            default:
                // Other tags (event steps with an actor or stage, the barrier effects, battle actors): the tree does not show what they do.
                return;
        }
    }

    /** As a modifier listener (MineEntranceStage.startGolemWalk's MoveAction, tag 5): its end is onComplete. */
    @Override
    public void onStarted(final context.EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final context.EventContext modifier, final Object item) {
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
        switch (this.tag) {
            case 4:
                // MineEntranceStage.playAnimation state 2: the avalanche frames are done: the wrapped callback is told.
                if (this.argument != null) {
                    ((AnimationListener) this.argument).onAnimationFinished(animatedSprite); // the golem's DelayedCallback
                }
                return;
            default:
                // Tags 26 (MixGameMagicCircle) and 29 (VariantEnemy): the tree does not show what they do.
                return;
        }
    }
}
