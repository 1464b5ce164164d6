package dialog;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import game.GameContext;
import sprite.AnimatedSprite;

/**
 * The end listener of an actor's walk, bounce or bubble action in a stage event; kind picks what
 * the end does. Kind 9 (town EventQuest00107: the grandmother's bubble action): the running stage
 * event goes on with its next step. Kinds 1 (the jester's laugh), 2, 3, 4, 8 (walks) and 7 (the
 * fishmen's bounce): the tree does not show what their end does; nothing is done.
 */
public final class ActorStatusHolder implements ActionListener, AnimationListener {
    public final Object actor;
    public final int kind;

    public ActorStatusHolder(final Object actor, final int kind) {
        this.actor = actor;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 9 && GameContext.instance.stageEvent != null) {
            GameContext.instance.stageEvent.advanceEvent(null);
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
        onComplete();
    }
}
