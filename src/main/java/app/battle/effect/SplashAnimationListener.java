package app.battle.effect;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * The upper layer of a hit splash (BattleEffectPack.spawnEnergy / spawnHitSplash*): the effect
 * listener starts with the splash animation and completes when it ends, and the sprite goes back
 * to the pack's upper pool. kind tells the splash calls apart (0 energy, 1 single, 2 double,
 * 3 triple); all end the same way.
 */
public final class SplashAnimationListener implements AnimationListener {
    public final int kind;
    public final AnimatedSprite sprite;
    public final ActionListener listener;
    public final BattleEffectPack pack;

    public SplashAnimationListener(final int kind, final AnimatedSprite sprite, final ActionListener listener, final BattleEffectPack pack) {
        this.kind = kind;
        this.sprite = sprite;
        this.listener = listener;
        this.pack = pack;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        if (this.listener != null) {
            this.listener.onStart();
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
        this.pack.spritePool.recycle(this.sprite);
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
