/*
 * Links a watched animation to a pair of pooled sprites. Every frame change of the watched
 * animation copies the new frame index onto the first sprite. On start, an optional callback is
 * told the sequence began. On finish, the callback gets completion, and then the second and first
 * sprites are passed to spritePool.C in that order. Both modes run identical bodies.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class SequenceListener implements AnimationListener
{
    public final BattleEffects effects;
    public final ActionListener callback;
    public final AnimatedSprite first;
    /**
     * Touched only when the animation finishes, when it is handed to the pool.
     */
    public final AnimatedSprite second;
    // selects which of the merged listener bodies this instance runs
    public final int mode;
    
    public SequenceListener(final BattleEffects effects, final ActionListener callback, final AnimatedSprite first, final AnimatedSprite second, final int mode) {
        this.mode = mode;
        this.effects = effects;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }
    
    private final void onPreview(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }
    
    private final void onRelease(final AnimatedSprite animatedSprite, final int n, final int n2) {
    }
    
    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int n, final int currentFrame) {
        switch (this.mode) {
            default: {
                // Uses the reported frame index rather than reading the sprite argument, so the
                // first sprite shows the same tile index as the watched animation.
                this.first.currentTileIndex = currentFrame;
                return;
            }
            case 0: {
                this.first.currentTileIndex = currentFrame;
            }
        }
    }
    
    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }
    
    @Override
    public final void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        switch (this.mode) {
            default: {
                if (this.callback != null) {
                    this.callback.onStart();
                }
                return;
            }
            case 0: {
                if (this.callback != null) {
                    this.callback.onStart();
                }
            }
        }
    }
    
    @Override
    public final void onAnimationFinished(final AnimatedSprite animatedSprite) {
        switch (this.mode) {
            default: {
                if (this.callback != null) {
                    // The callback runs before either sprite is handed to the pool; a null
                    // callback skips straight to the release.
                    this.callback.onComplete();
                }
                // The second sprite is released before the first, and both go to the same
                // spritePool.
                this.effects.spritePool.C(this.second);
                this.effects.spritePool.C(this.first);
                return;
            }
            case 0: {
                if (this.callback != null) {
                    this.callback.onComplete();
                }
                this.effects.spritePool.C(this.second);
                this.effects.spritePool.C(this.first);
            }
        }
    }
}
