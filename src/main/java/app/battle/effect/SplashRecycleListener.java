package app.battle.effect;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * The lower layer of a hit splash: when its animation ends the sprite goes back to the pack's
 * lower pool. kind only tells the splash calls apart.
 */
public final class SplashRecycleListener implements AnimationListener {
    public final BattleEffectPack pack;
    public final AnimatedSprite sprite;
    public final int kind;

    public SplashRecycleListener(final BattleEffectPack pack, final AnimatedSprite sprite, final int kind) {
        this.pack = pack;
        this.sprite = sprite;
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
        this.pack.lowerSpritePool.recycle(this.sprite);
    }
}
