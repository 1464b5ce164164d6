/*
 * Hands a pooled AnimatedSprite back to its owning BattleEffectPack when the animation ends; every
 * other listener event is ignored.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import animation.AnimationListener;

// returns the sprite to its owner's lower pool once the animation finishes
public final class SpriteCallback implements AnimationListener
{
    public final int kind;

    /**
     * This stored sprite is the one released, not the sprite argument passed to the callback.
     */
    public final AnimatedSprite sprite;
    public final BattleEffectPack owner;

    public SpriteCallback (BattleEffectPack poolOwner, AnimatedSprite animationObject, int classification)
    {
        kind = classification;
        owner= poolOwner;
        sprite= animationObject;
    }

/**
 * Frame changes, loop ends and starts need no action.
 */
@Override
public final void onAnimationFrameChanged (AnimatedSprite sprite, int frame, int frameCount)
{
}

@Override
public final void onAnimationLoopFinished (AnimatedSprite sprite, int loopCount, int maxLoopCount)
{
}

@Override
public final void onAnimationStarted (AnimatedSprite sprite, int frame)
{
}

@Override
public final void onAnimationFinished (AnimatedSprite sprite)
{
    // Every code, listed or not, releases to lowerSpritePool, so kind does not change the outcome.
    switch (kind)
    {
    case 0:
        this.owner.lowerSpritePool.release(this.sprite);
        break;

    case 1:
        this.owner.lowerSpritePool.release(this.sprite);
        break;

    case 2:
        this.owner.lowerSpritePool.release(this.sprite);
        break;

    default:
        this.owner.lowerSpritePool.release(this.sprite);
        break;
    }
}

}
