/*
 * Animation listener for a CyclopsZombieEnemy whose only effect is to restart the owner's blink
 * when an animation finishes and flag is set. The loop, start and frame callbacks do nothing, and
 * the two index branches behave the same in every callback.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class CallbackListener implements AnimationListener
{

    public final CyclopsZombieEnemy owner;
    public final int index;
    /**
     * Fixed at construction; when true, onAnimationFinished calls owner.startBlink() whatever the
     * index.
     */
    public final boolean flag;

    public CallbackListener(final CyclopsZombieEnemy owner, final boolean pBoolean, int pIndex)
    {
        this.index = pIndex;
        this.owner = owner;
        this.flag = pBoolean;
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoops, int initialLoops)
    {
        switch (this.index)
        {
            case 0:
            {
                break;
            }

            default:
            {
                break;
            }
        }

    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int initialLoops)
    {
        switch (this.index)
        {
            case 0:
            {
                break;
            }

            default:
            {
                break;
            }
        }

    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrame, int newFrame)
    {
        switch (this.index)
        {
            case 0:
            {
                break;
            }

            default:
            {
                break;
            }
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite)
    {
        switch (this.index)
        {
            case 0:
            {
                if (this.flag) this.owner.startBlink();
                break;
            }

            default:
            {
                if (this.flag) this.owner.startBlink();
                break;
            }
        }
    }
}
