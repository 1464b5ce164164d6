/*
 * Animation listener whose behaviour depends on kind. Kind 0 treats the sprite as a one-shot
 * effect: it calls the listener's onStart when the animation moves off frame 1, and at the end it
 * passes the stored sprite to the battle's spritePool.C and calls onComplete. Every other kind
 * calls onStart when the animation starts and, at the end, reverses the stored sprite and plays it
 * again with an AnimationDispatcher of kind 17 as the next listener. Loop ends are ignored for all
 * kinds.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class BattleSpriteListener implements AnimationListener {
    public final BattleEffects battle;
    public final ActionListener callback;
    public final int kind;
    public final AnimatedSprite sprite;

    public BattleSpriteListener(BattleEffects actorHolder, ActionListener actionListener, AnimatedSprite animatedSprite, int n) {
        this.kind = n;
        this.battle = actorHolder;
        this.callback = actionListener;
        this.sprite = animatedSprite;
    }

    private void onDragEnd(AnimatedSprite animatedSprite, int n) {
    }

    private void onDragMove(AnimatedSprite animatedSprite, int n, int n2) {
    }

    private void onTapEnd(AnimatedSprite animatedSprite, int n, int n2) {
    }

    private void onTapStart(AnimatedSprite animatedSprite, int n, int n2) {
    }

    @Override // animation.AnimationListener
    public final void onAnimationFinished(AnimatedSprite animatedSprite) {
        switch (this.kind) {
            default: {
                AnimatedSprite animatedSprite2 = this.sprite;
                animatedSprite2.setReversed(true);
                // The reverse run uses the timing scaleLongValue returns for 50. The return stops
                // the default branch, which is written first, from falling into case 0's pooling
                // code.
                animatedSprite2.animate(BattleParameter.scaleLongValue(50L), 0, new AnimationDispatcher(this, 17));
                return;
            }
            case 0: {
                // The stored sprite is passed to spritePool.C, not the argument. With a null
                // callback this is the only step.
                this.battle.spritePool.C(this.sprite);
                if (this.callback == null) break;
                this.callback.onComplete();
            }
        }
    }

    @Override // animation.AnimationListener
    public final void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        switch (this.kind) {
            case 0:
                // Checking the old index means a change from frame 1 to 2 triggers onStart, while
                // a change from 0 to 1 does not.
                if (oldFrameIndex == 1) {
                    if (this.callback != null) {
                        this.callback.onStart();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // animation.AnimationListener
    public final void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
        int n3 = this.kind;
    }

    @Override // animation.AnimationListener
    public final void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        switch (this.kind) {
            case 0:
                // Kind 0 reports its start from the frame change instead, so it does nothing here.
                break;
            default: {
                if (this.callback == null) break;
                this.callback.onStart();
            }
        }
    }
}
