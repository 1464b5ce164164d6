package anim;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * The end of a one-pass effect animation (tower clearing EventQuest00505: kind 15 the effect on
 * the berserker, kind 14 one of the effects of step 36): the listener it carries completes.
 */
public final class AnimationEndListener implements AnimationListener {
    public final int kind;
    public final Object sprite;
    public final ActionListener listener;

    public AnimationEndListener(final int kind, final Object sprite, final ActionListener listener) {
        this.kind = kind;
        this.sprite = sprite;
        this.listener = listener;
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
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
