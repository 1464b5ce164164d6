/*
 * Listens to a TribesmanEnemy2 animation, calls its callback when a given frame is shown and
 * resets the owner's turn when the animation ends. Variant 0 watches frame 5 and any other variant
 * watches frame 4. Loop and start events only reach empty private handlers.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SnailTurnListenerB implements AnimationListener {
    /**
     * The value 0 selects frame 5; any other value selects frame 4.
     */
    public final int variant;
    public final TribesmanEnemy2 owner;
    /**
     * Used only for the frame check; onAnimationFinished resets the turn without calling it.
     */
    public final ActionListener callback;

    public SnailTurnListenerB(TribesmanEnemy2 owner, ActionListener callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    private void handleFirst(AnimatedSprite action, int frame, int index){
    }

    private void handleSecond(AnimatedSprite action, int frame, int index){
    }

    private void handleThird(AnimatedSprite action, int preparation){
    }

    private void handleFourth(AnimatedSprite action, int preparation){
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite action, int frame, int target) {
        switch (variant){
            case 0:
                SnailTurnListenerB.this.handleFirst(action, frame, target);
                return;
            default:
                SnailTurnListenerB.this.handleSecond(action, frame, target);

        }
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite action, int frame, int loop) {
        switch (variant){
            case 0:
                // Each change to frame 5 triggers onComplete, so a sequence that shows it twice
                // triggers it twice; other frames return without doing anything.
                if (frame == 5) {
                    callback.onComplete();
                    return ;
                }
                return ;
            default:
                if (frame == 4) {
                    callback.onComplete();
                    return ;
                }
                return ;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite action, int preparation) {
        switch (variant){
            case 0:
                SnailTurnListenerB.this.handleThird(action, preparation);
                return;
            default:
                SnailTurnListenerB.this.handleFourth(action, preparation);

        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite action) {
        // The variant makes no difference here, since both branches reset the owner's turn.
        switch (variant){
            case 0:
                owner.resetTurn();
                return ;
            default:
                owner.resetTurn();
        }
    }
}
