package factor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import syvitor.FactorSlot;

/**
 * Listener of a factor slot's opening frames (kind 1, SyviTorAssets.resetBoard): when the frames
 * have played, the slot's setup is finished: a slot that is counted at once (it carries a
 * CollectCallback) is collected now, the other slots wait for the player's tap.
 */
public final class SlotAnimationListener implements AnimationListener {
    public final FactorSlot slot;
    public final ActionListener callback;
    public final int kind;

    public SlotAnimationListener(final FactorSlot slot, final ActionListener callback, final int kind) {
        this.slot = slot;
        this.callback = callback;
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
        if (this.kind == 1 && this.callback != null) {
            this.callback.onStart();
            this.callback.onComplete();
        }
    }
}
