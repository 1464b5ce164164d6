package app.battle.effect;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * The strike-frame listener of MultiStrikeEffectAction's other variants (kind 18): when the strike
 * frames are over, the action's listener completes. DATA GAP: whatever else the lost kind 18 did
 * is not in the tree; the least that works is the same finish as variant 0 (ActionCallback kind 14).
 */
public final class StrikeAnimationCallback implements AnimationListener {
    public final MultiStrikeEffectAction owner;
    public final int kind;

    public StrikeAnimationCallback(final MultiStrikeEffectAction owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        final ActionListener listener = this.owner.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
