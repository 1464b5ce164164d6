package app.actor.path;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import sprite.AnimatedSprite;

/**
 * A listener on the player's walker; kind picks what its end does. Kind 5 (WalkingStage.walkAndStop:
 * the walk cycle has played): the walker stops, in its idle pose. Kinds 2 (farm Event1105: the walk
 * back along the path) and 6 (home EventQuest00101: 0.6 s after the player turned): the tree does
 * not show what their end does; nothing is done. Kinds 0 (mine entrance EventQuest00510: 4 s into
 * the golem walk), 1 (desert town EventQuest00412: the woman's walk round the player) and 3 (library
 * entrance EventQuest00401: the player's walk while the kid leaves), joined here from
 * actor.ActorCallback, and 4 (BrireVel EventQuest00501, from callback.ActorCallback: the walk up to
 * the fighter master) and 7 (desert clearing EventQuest00407, from walk.WalkFinishHandler /
 * path.PathFinishHandler: the goblin runs off): their events go on by other listeners; nothing is
 * done.
 */
public final class ActorCallback implements ActionListener, AnimationListener {
    public final GridWalker walker;
    public final int kind;

    public ActorCallback(final GridWalker walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 5) {
            this.walker.stopMoving();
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
