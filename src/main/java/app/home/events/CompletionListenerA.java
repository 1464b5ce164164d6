/*
 * Animation listener that ignores start, frame and loop events and, when an animation finishes,
 * forwards completion to the stored CallbackDispatcher. The kind value is kept, but every value
 * takes the same path.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class CompletionListenerA implements AnimationListener {
    public final CallbackDispatcher callback;
    /**
     * Set by the creator, but each switch below treats 0 and any other value alike, so it has no
     * effect on behaviour.
     */
    public final int kind;


    public CompletionListenerA(int kind, CallbackDispatcher callback) {
        this.kind = kind;
        this.callback = callback;
    }
    
    private void stepA(AnimatedSprite item, int n, int n2) {
    }

    private void stepB(AnimatedSprite item, int n, int n2) {
    }

    private void stepC(AnimatedSprite item, int n, int n2) {
    }

    private void stepD(AnimatedSprite item, int n, int n2) {
    }

    private void stepE(AnimatedSprite item, int n) {
    }

    private void stepF(AnimatedSprite item, int n) {
    }
    
    
    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
        switch (kind) {
            case 0:
            default:
            return;
        }
    }
    
    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        switch (kind) {
            case 0:
            default:
            return;
        }
    }
    
    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        switch (kind) {
            case 0:
            default:
            return;
        }
    }

    /**
     * Runs when the sprite's animation ends. Every kind calls onComplete on the dispatcher, so a
     * null callback would throw NullPointerException here.
     */
    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        switch (kind) {
            case 0:
            default:
                callback.onComplete();
                return;
        }
    }
}
