/*
 * Drives a tower clearing cutscene from an animated sprite's frame and end callbacks. With step 0,
 * frame 7 plays the conjurer's break-free sound and frame 12 places the dragon conjurer over the
 * aura sprite and shows it. When the animation ends, step 0 only runs the completion callback,
 * while any other step first starts the boss shadow animation.
 */
package app.stage.handlers;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import entity.Entity;
import app.interact.ShelfHotSpot;

/**
 * Animation listener for the tower clearing stage. At frame 7 it triggers
 * the break-free sound, at frame 12 it places the conjurer below the roof
 * sprite and shows it; when the animation ends the completion callback runs.
 */
public final class ClearingSequenceListener implements AnimationListener {

    private final int step;
    private final TowerClearingStage context;
    private final CallbackDispatcher completion;

    public ClearingSequenceListener(TowerClearingStage context, CallbackDispatcher completion, int step) {
        this.step = step;
        this.context = context;
        this.completion = completion;
    }

    private final void onMoveStart(AnimatedSprite sprite, int step, int duration) {}
    private final void onMoveEnd(AnimatedSprite sprite, int step, int duration)   {}
    private final void onMoveStep(AnimatedSprite sprite, int step, int duration)  {}
    private final void onPause(AnimatedSprite sprite, int duration)  {}
    private final void onResume(AnimatedSprite sprite, int duration) {}

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int step, int duration) {
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int step, int duration) {
        // Only listener step 0 reacts to frame changes; the step parameter here is the sprite's
        // current frame.
        switch (this.step) {
            case 0:
                TowerClearingStage holder = context;
                if (step == 7) {
                    holder.conjurerBreakFreeSound.play();
                } else if (step == 12) {
                    Entity conj = holder.dragonConjurer;
                    ShelfHotSpot roof = holder.auraSprite;
                    // Centres the conjurer horizontally on the aura sprite. For example, with aura
                    // x 100, aura width 80 and conjurer width 40, x is 100 + (80 - 40) * 0.5 =
                    // 120, and y is the aura's y plus 60.
                    conj.setPosition(roof.x + (roof.getWidth() - holder.dragonConjurer.getWidth()) * 0.5f, holder.auraSprite.y + 60.0f);
                    // The walk animation starts before the conjurer is made visible, so it never
                    // appears standing still.
                    holder.dragonConjurer.playWalkAnimation(Direction.DOWN, 3);
                    holder.dragonConjurer.setVisible(true);
                }
                break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int step) {
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        switch (this.step) {
            case 0:
                completion.onComplete();
                break;
            default:
                // The shadow animation over frames 5, 6 and 7 starts before completion is
                // signalled, so it is already running when the next part of the sequence begins.
                context.bossShadowSprite.animate(250L, new int[] { 5, 6, 7 }, Integer.MAX_VALUE, null);
                completion.onComplete();
                return;
        }
    }

}
