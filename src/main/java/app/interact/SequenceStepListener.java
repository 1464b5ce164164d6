/*
 * Reacts to a PortalEffect animation only when it finishes, branching on the step index fixed at
 * construction; the loop, frame and start callbacks do nothing. Step 0 passes to the gate sprite,
 * and every other step returns the owner to its idle animation. In both cases the optional
 * completion listener is notified first.
 */
package app.interact;

import app.battle.effect.PortalEffect;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.effect.FadeEffect;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class SequenceStepListener implements AnimationListener
{
    public final PortalEffect owner;
    public final int stepIndex;
    public final ActionListener completion;

    public SequenceStepListener(PortalEffect owner, ActionListener completion, int i){
        this.stepIndex = i;
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount){

    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex){

    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount){

    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite animatedSprite){
        switch(stepIndex){
            case 0:
                // Completion may be null. When present, it runs before the sprites below change,
                // within the same call.
                if(completion != null){
                    completion.onComplete();
                }

                {
                    // Holds the base sprite on tile 5. The gate sprite must be a ShelfHotSpot for
                    // the cast to succeed; it is shown and animated on frames 9 and 10 at 150 ms
                    // each, with Integer.MAX_VALUE as the count.
                    final AnimatedSprite sprite = ((AnimatedSprite)owner.baseSprite);
                    sprite.currentTileIndex = 5;
                }

                {
                    final ShelfHotSpot sprite = (ShelfHotSpot)(owner.gateSprite);
                    sprite.setVisible(true);

                    final int[] frameRange = {9, 10};
                    final int frameCount = Integer.MAX_VALUE;
                    final FadeEffect blend = new FadeEffect(4);

                    sprite.animate(150L, frameRange, frameCount, blend);
                }
                break;

            default:
                if(completion != null){
                    completion.onComplete();
                }

                // Reached for any step index other than 0.
                owner.playIdleAnimation(false);
                break;
        }
    }

}
