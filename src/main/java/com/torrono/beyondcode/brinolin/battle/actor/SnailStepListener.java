/*
 * Listens to a BlueBirdEnemy animation whose variant decides what happens when it ends. The frame,
 * loop and start callbacks route by variant to private handlers that are empty. On finish, variant
 * 0 resets the owner's turn, variant 1 starts frames 6 to 13 with 75, and any other variant starts
 * frames 14 to 16 with 100. Both of the last two pass Integer.MAX_VALUE and true with no listener.
 * Each branch then calls callback.onComplete.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SnailStepListener implements AnimationListener {
    /**
     * The values 0 and 1 select their own branches; every other value, negatives included, takes
     * the default branch.
     */
    public final int variant;
    public final BlueBirdEnemy owner;
    /**
     * Must be non-null, because onAnimationFinished calls onComplete on it in every branch.
     */
    public final ActionListener callback;

    public SnailStepListener(BlueBirdEnemy owner, ActionListener callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    private void handleFrameFirst(AnimatedSprite action, int frame, int offset){
    }

    private void handleFrameSecond(AnimatedSprite action, int frame, int loop){
    }

    private void handleFrameOther(AnimatedSprite action, int frame, int target){
    }

    private void handleLoopFirst(AnimatedSprite action, int frame, int inventoryIndex){
    }

    private void handleLoopSecond(AnimatedSprite action, int frame, int target){
    }

    private void handleLoopOther(AnimatedSprite action, int frame, int index){
    }

    private void handleEventFirst(AnimatedSprite action, int frame){
    }

    private void handleEventSecond(AnimatedSprite action, int preparation){
    }

    private void handleEventOther(AnimatedSprite action, int index){
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite action, int frame, int offset) {
        // Each case returns, so only one handler runs; the default case is last and needs no
        // return.
        switch (variant){
            case 0:
                SnailStepListener.this.handleFrameFirst(action, frame, offset);
                return;
            case 1:
                SnailStepListener.this.handleFrameSecond(action, frame, offset);
                return;
            default:
                SnailStepListener.this.handleFrameOther(action, frame, offset);

        }
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite action, int frame, int loop) {
        switch (variant){
            case 0:
                SnailStepListener.this.handleLoopFirst(action, frame, loop);
                return;
            case 1:
                SnailStepListener.this.handleLoopSecond(action, frame, loop);
                return;
            default:
                SnailStepListener.this.handleLoopOther(action, frame, loop);

        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite action, int index) {
        switch (variant){
            case 0:
                SnailStepListener.this.handleEventFirst(action, index);
                return;
            case 1:
                SnailStepListener.this.handleEventSecond(action, index);
                return;
            default:
                SnailStepListener.this.handleEventOther(action, index);

        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite action) {
        ActionListener callback;
        switch (variant){
            case 0:
                // The turn is reset before the callback runs, so callback code sees the owner's
                // turn already reset.
                owner.resetTurn();
                callback = this.callback;
                callback.onComplete();
                return ;
            case 1:
                // The follow-up sequence is started before onComplete is called, so the callback
                // runs after that call has been made.
                owner.applyScaledValue(75L, new int[]{6, 7, 8, 9, 10, 11, 12, 13}, Integer.MAX_VALUE, true, null);
                callback = this.callback;
                callback.onComplete();
                return ;
            default:
                owner.applyScaledValue(100L, new int[]{14, 15, 16}, Integer.MAX_VALUE, true, null);
                callback = this.callback;
                callback.onComplete();
        }
    }
}
