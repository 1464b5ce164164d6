/*
 * Animation listener for EventQuest00303 that acts only when an animation finishes. Kind 0 chains
 * a follow-on animation on the finished sprite. Other kinds set the quest's recipeCrafter looping
 * and then signal the stored dispatcher. Loop, frame and start events return at once for every
 * kind, and onConfigure leads straight into the finish handling.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00303;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class Quest00303Listener implements AnimationListener {
    public final CallbackDispatcher callback;
    public final EventQuest00303 quest;
    public final int kind;


    /**
     * Only kinds other than 0 use the callback. Kind 0 never touches it, so a null callback fails
     * only for those other kinds.
     */
    public Quest00303Listener(EventQuest00303 quest, CallbackDispatcher callback, int kind)
    {
        this.kind = kind;
        this.quest = quest;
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

    private void stepE(AnimatedSprite item, int n, int n2) {
    }

    private void stepF(AnimatedSprite item, int n, int n2) {
    }

    private void stepG(AnimatedSprite item, int n) {
    }

    private void stepH(AnimatedSprite item, int n) {
    }

    private void stepK(AnimatedSprite item, int n) {
    }
    
    
    @Override
    public void onAnimationLoopFinished(AnimatedSprite chest, int remainingLoopCount, int initialLoopCount) {
        // Every case falls through to a single return, so no kind acts on loop ends. The frame and
        // start handlers below work the same way.
        switch (kind) {
            case 0:
            default:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return;
        }
    }
    
    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        switch (kind) {
            case 0:
            default:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
        }
    }
    
    @Override
    public void onAnimationStarted(AnimatedSprite chest, int initialLoopCount) {
        switch (kind) {
            case 0:
            default:
            case 1:
            case 2:
                return;
        }
    }
    
    /** onAnimationFinished under the name s01 EventQuest00303 calls it by when the sprite already shows the end pose. */
    public void onConfigure(AnimatedSprite sprite) {
        this.onAnimationFinished(sprite);
    }

    @Override
    public void onAnimationFinished(AnimatedSprite chest) {
        switch (kind) {
            // Kind 0 plays frames 8 to 12 on the finished sprite at 250 ms each, 1.25 s per pass.
            // It uses loop count 0 and a new retrofit2.j_2 built from this listener and 3. The
            // dispatcher is not called on this path.
            case 0:
                int[] array;
                retrofit2.j_2 listener;
                listener = new retrofit2.j_2(this, 3);
                array = new int[] {8, 9, 10, 11, 12};
                chest.animate(250L, array, 0, listener);
                return;
            case 1:
                // Kind 1 and every value other than 0 ignore the sprite passed in. They loop
                // recipeCrafter on frames 20, 31 and 32 for Integer.MAX_VALUE loops before calling
                // onComplete.
                quest.recipeCrafter.animate(250L, new int[] {20, 31, 32}, Integer.MAX_VALUE, null);
                callback.onComplete();
                return;
            default:
                quest.recipeCrafter.animate(250L, new int[] {20, 31, 32}, Integer.MAX_VALUE, null);
                callback.onComplete();
                return;
        }
    }
}
