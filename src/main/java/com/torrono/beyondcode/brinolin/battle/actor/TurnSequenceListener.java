/*
 * Reacts to a battle enemy's animation by mode. Mode 0 completes the callback at frame 3 and
 * resets the enemy's turn when the animation ends. Mode 1 and every other mode complete it only at
 * the end, right after handing the enemy a new frame list: 11, 12, 13, 12 for mode 1 and 2, 3
 * otherwise.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class TurnSequenceListener implements AnimationListener
{
    public final int mode;

    public final BattleEnemy sequence;
    public final ActionListener callback;

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite track, final int tag, final int index)
    {
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite track, final int frame, final int index)
    {
        // Only mode 0 watches frames; other modes wait for the end of the animation.
        switch (this.mode)
        {
            case 0:
            {
                if (frame == 3)
                    this.callback.onComplete();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite track, final int index)
    {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite track)
    {
        switch (this.mode)
        {
            case 0:
                // Mode 0 sets no new frames, since its callback has already fired at frame 3.
                this.sequence.resetTurn();
                break;
            case 1:
            {
                final ActionListener callback = this.callback;

                // The new frames are set before the callback is told, and the callback is not
                // null-checked, so it must be supplied for modes other than 0.
                this.sequence.applyScaledValue(150L, new int[]{11, 12, 13, 12}, Integer.MAX_VALUE, true, null);
                callback.onComplete();
                break;
            }
            default:
            {
                final ActionListener callback = this.callback;

                this.sequence.applyScaledValue(150L, new int[]{2, 3}, Integer.MAX_VALUE, true, null);
                callback.onComplete();
                break;
            }
        }
    }

    /**
     * Constructor
     */
    public TurnSequenceListener(final BattleEnemy parent, final ActionListener callback, final int mode)
    {
        this.mode = mode;

        this.sequence = parent;
        this.callback = callback;
    }
}
