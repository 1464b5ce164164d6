/*
 * Forwards sprite animation events for one animation of a MonkeyActor to an optional callback. The
 * kind given at construction picks the event that completes the callback: kind 0 on reaching frame
 * 9, kind 1 at the end of a loop when frameIndex is 4, and any other kind when the animation
 * finishes. Every kind calls owner.resetTurn when the animation finishes, so the owner's turn is
 * released even when no callback is given.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class MonkeyAnimationListener implements AnimationListener {

    /**
     * Picks which animation event completes the callback; set once by the constructor.
     */
    public final int kind;

    public final MonkeyActor owner;

    /**
     * May be null; each call site checks before completing it.
     */
    public final ActionListener listener;

    public MonkeyAnimationListener(MonkeyActor owner, ActionListener callback, int n)
    {
        this.kind = n;
        this.owner = owner;
        this.listener = callback;
    }

    private final void onEventE(AnimatedSprite sprite, int frame)
    {

    }

    private final void onEventF(AnimatedSprite sprite, int frame)
    {

    }

    private final void onEventG(final AnimatedSprite sprite, final int frame)
    {

    }

    private final void onEventA(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    private final void onEventB(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    private final void onEventC(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    private final void onEventD(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite sprite, final int frameIndex, final int remaining)
    {
        // Only kind 0 reacts on a frame change, firing the callback at frame 9.
        switch (kind)
        {
            case 0:
                if (frameIndex == 9)
                {
                    ActionListener callback = this.listener;
                    if (callback != null)
                    {
                        callback.onComplete();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite sprite, final int frameIndex, final int remaining)
    {
        switch (kind)
        {
            default:
                break;
            case 0:
                break;
            // Kind 1 fires the callback at its first loop's end (4 loops left), while it still plays.
            case 1:
                if (frameIndex == 4)
                {
                    ActionListener callback = this.listener;
                    if (callback != null)
                    {
                        callback.onComplete();
                    }
                }
                break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int frameIndex)
    {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite sprite)
    {
        ActionListener listener;
        switch (kind)
        {
            case 0:
                break;
            case 1:
                break;
            default:
                listener = this.listener;
                if (listener != null)
                {
                    listener.onComplete();
                }
                break;
        }
        // Runs for every kind after any callback.
        owner.resetTurn();
    }
}
