/*
 * Handles a mushroom actor's attack animation: the caller's callback fires at a set frame, and the
 * owner's turn is reset when the animation ends. Mode 0 fires at frame 0. Every other mode fires
 * at frame 5, first handing the owner frames 12 and 13.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class DollBattleListener implements AnimationListener
{
    public final int mode;

    public final MushroomActor2 owner;
    public final ActionListener callback;

    /**
     * Animation start hook
     */
    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite track, final int tag, final int index)
    {
    }

    /**
     * Animation end hook
     */
    @Override
    public final void onAnimationFinished(final AnimatedSprite track)
    {
        // Both branches reset the turn, so mode only changes behavior in the frame hook.
        switch (this.mode)
        {
            case 0:
            {
                this.owner.resetTurn();
                break;
            }
            default:
            {
                this.owner.resetTurn();
                break;
            }
        }
    }

    /**
     * Frame event hook
     */
    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite track, final int frame, final int index)
    {
        switch (this.mode)
        {
            case 0:
            {
                if (frame == 0)
                    this.callback.onComplete();
                break;
            }
            default:
            {
                // The callback is not null-checked in either branch, so it must be supplied for
                // every mode.
                if (frame == 5)
                {
                    final ActionListener callback = this.callback;

                    this.owner.applyScaledValue(150L, new int[]{12, 13}, Integer.MAX_VALUE, true, null);
                    callback.onComplete();
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite track, final int index)
    {
    }

    /**
     * Constructor
     */
    public DollBattleListener(final MushroomActor2 parent, final ActionListener callback, final int mode)
    {
        this.mode = mode;

        this.owner = parent;
        this.callback = callback;
    }
}
