package app.dispatch;

import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

/**
 * On finish, lowers the level gauge by 0.2, or clears it when the level is too low to stay
 * positive.
 */
public final class LiquidPuzzleCallback implements TaskCallback, animation.AnimationListener {
    public final float level;
    public final LiquidPuzzleGameAssets assets;

    public LiquidPuzzleCallback(final LiquidPuzzleGameAssets assets, final float level) {
        this.assets = assets;
        this.level = level;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        final EventData eventData = (EventData)o;
        // Levels at or below 0.3 clear the gauge rather than leaving a sliver of 0.1 or less.
        if (this.level > 0.3f) {
            // The level is the pour's length: the fill sound (the "gauge" of these lines) fades out
            // over the last 0.2 s of a long pour, then stops so that the next pour can play it again.
            final LiquidPuzzleGameAssets owner = this.assets;
            owner.fillSound.fadeOut(0.2f, new com.torrono.beyondcode.brinolin.common.ActionListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    if (owner.fillSound != null) {
                        owner.fillSound.stop();
                    }
                }
            });
        }
        else {
            this.assets.fillSound.stop();
        }
    }

    // As the listener of the indicator's success blink (ActionDispatcher kind 22, level 0): when the
    // blink ends the solved puzzle is over (MiniGameController.complete, as the other puzzles end).
    @Override
    public final void onAnimationStarted(final sprite.AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public final void onAnimationFrameChanged(final sprite.AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public final void onAnimationLoopFinished(final sprite.AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public final void onAnimationFinished(final sprite.AnimatedSprite animatedSprite) {
        // Quest 5 (index 4) moves to stage 18, which EventQuest00510 step 15 reads as solved (lost line, as slide 2's CallbackDispatcher kind 28).
        com.torrono.beyondcode.brinolin.event.EventParameter.instance.questStatusList.get(4).advanceStage(18);
        this.assets.parameters.complete();
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        final EventData eventData = (EventData)o;
    }
}
