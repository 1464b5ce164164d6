package callback;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;
import sprite.AnimatedSprite;

/**
 * The listener of the tower's glow ring, whose spark sequence loops for ever (TowerStageAssets
 * kind 1). The tree does not show what its loops or end do; nothing is done.
 */
public final class Callback implements AnimationListener {
    public final TowerStageAssets assets;
    public final int kind;

    public Callback(final TowerStageAssets assets, final int kind) {
        this.assets = assets;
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
        // Nothing shown for kind 1.
    }
}
