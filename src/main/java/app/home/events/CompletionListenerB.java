/*
 * Animation listener that signals the stored CallbackDispatcher when an animation finishes. For
 * kind 0, it first starts a new looping animation on the same sprite so the sprite keeps moving
 * after the finished one. Start, frame and loop events are ignored for every kind.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class CompletionListenerB implements AnimationListener {
    public final CallbackDispatcher callback;
    public final int kind;


    public CompletionListenerB(int kind, CallbackDispatcher callback) {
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

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        switch (kind) {
            case 0:
                // Kind 0 plays frames 28, 29 and 30 at 250 ms each, with a loop count of
                // Integer.MAX_VALUE and no listener passed. It is started before onComplete, so
                // the sprite is already animating when the dispatcher runs.
                animatedSprite.animate(250L, new int[] {28, 29, 30}, Integer.MAX_VALUE, null);
                callback.onComplete();
                return;
            default:
                callback.onComplete();
                return;
        }
    }
}
