package com.torrono.beyondcode.brinolin.battle.actor;

import animation.ActionTarget;
import animation.AnimationListener;
import effect.CompletionCallback;

/**
 * Same layout as the snail listener, but owned by TribesmanEnemy2: variant 0 uses its own branch,
 * and any other value shares the default branch.
 */
public final class SnailTurnListenerB implements AnimationListener {
    public final int variant;
    public final TribesmanEnemy2 owner;
    public final CompletionCallback callback;

    public SnailTurnListenerB(TribesmanEnemy2 owner, CompletionCallback callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    private void handleFirst(ActionTarget action, int frame, int index){
    }

    private void handleSecond(ActionTarget action, int frame, int index){
    }

    private void handleThird(ActionTarget action, int preparation){
    }

    private void handleFourth(ActionTarget action, int preparation){
    }

    @Override
    public final void onAnimationFrame(ActionTarget action, int frame, int target) {
        switch (variant){
            case 0:
                SnailTurnListenerB.this.handleFirst(action, frame, target);
                return;
            default:
                SnailTurnListenerB.this.handleSecond(action, frame, target);

        }
    }

    @Override
    public final void onAnimationLoop(ActionTarget action, int frame, int loop) {
        switch (variant){
            case 0:
                // For variant 0 the callback fires only at frame 5; other frames do nothing.
                if (frame == 5) {
                    callback.onComplete();
                    return ;
                }
                return ;
            default:
                // Every non-zero variant completes at frame 4.
                if (frame == 4) {
                    callback.onComplete();
                    return ;
                }
                return ;
        }
    }

    @Override
    public final void onAnimationEvent(ActionTarget action, int preparation) {
        switch (variant){
            case 0:
                SnailTurnListenerB.this.handleThird(action, preparation);
                return;
            default:
                SnailTurnListenerB.this.handleFourth(action, preparation);

        }
    }

    @Override
    public final void onAnimationEnd(ActionTarget action) {
        switch (variant){
            case 0:
                owner.resetTurn();
                return ;
            default:
                owner.resetTurn();
        }
    }
}
