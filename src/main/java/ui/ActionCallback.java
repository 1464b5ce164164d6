package ui;

import animation.AnimationListener;
import app.dalrotro.DalroTroBluebirdStage;
import sprite.AnimatedSprite;

/**
 * The end of an animation that is reported to the stage (highland clearing EventQuest00402 kind 7:
 * the boss bluebird's one-pass flap back): the boss goes back to the idle flap loop the stage gives
 * it when it is made (frames 0, 1, 2, 1 at 200 ms, looping).
 */
public final class ActionCallback implements AnimationListener {
    public final DalroTroBluebirdStage stage;
    public final int kind;

    public ActionCallback(final DalroTroBluebirdStage stage, final int kind) {
        this.stage = stage;
        this.kind = kind;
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
        if (this.kind == 7 && this.stage.bossBird != null) {
            this.stage.bossBird.animate(200L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
        }
    }
}
