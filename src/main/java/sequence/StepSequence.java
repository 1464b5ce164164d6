package sequence;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.CaveClearingStageAssets;
import sprite.AnimatedSprite;

/**
 * The listener of the cave clearing gate's animation (CaveClearingStageAssets.playGateAnimation,
 * kind 0; the fields are set after it is made): as the gate starts moving its open or close sound
 * plays (when asked), and when the last frame is shown the callback completes.
 */
public final class StepSequence implements AnimationListener {
    public final int kind;
    public CaveClearingStageAssets assets;
    public CallbackDispatcher callback;
    public boolean playSound;
    public boolean opening;

    public StepSequence(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        if (this.playSound && this.assets != null) {
            if (this.opening) {
                if (this.assets.gateOpenSound != null) {
                    this.assets.gateOpenSound.play();
                }
            } else if (this.assets.gateCloseSound != null) {
                this.assets.gateCloseSound.play();
            }
        }
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
