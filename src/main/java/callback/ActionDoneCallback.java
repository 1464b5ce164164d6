package callback;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * The end of a battle actor's transition animation (SandWormSectionActor kind 18: a section's
 * change into its element loop after a hit): the actor goes back to its idle blink, as an actor
 * shown again after a hit does.
 */
public final class ActionDoneCallback implements AnimationListener, ActionListener {
    public final BattleActor owner;
    public final int kind;

    public ActionDoneCallback(final BattleActor owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        owner.startBlink();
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
