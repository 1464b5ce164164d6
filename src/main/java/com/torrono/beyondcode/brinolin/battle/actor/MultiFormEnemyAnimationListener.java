/*
 * Reacts to the end of one animation of a MultiFormEnemy; the frame, loop and start events do
 * nothing for any kind. When the animation finishes, kind 0 and unlisted kinds start an endless
 * idle loop on the owner and then complete the callback, while kinds 1 to 3 complete the callback
 * and then call owner.resetTurn. The callback must be non-null, because every branch calls it
 * without a check.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class MultiFormEnemyAnimationListener implements AnimationListener
{

    /**
     * Picks what happens when the animation finishes; kinds 1, 2 and 3 behave the same.
     */
    public final int kind;

    public final MultiFormEnemy owner;

    public final com.torrono.beyondcode.brinolin.common.ActionListener callback;

    public MultiFormEnemyAnimationListener(MultiFormEnemy owner, com.torrono.beyondcode.brinolin.common.ActionListener callback, int n)
    {
        this.kind = n;
        this.owner = owner;
        this.callback = callback;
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

    private final void onEventE(AnimatedSprite sprite, int frame, int remaining)
    {

    }

    private final void onEventF(AnimatedSprite sprite, int frame, int remaining)
    {

    }

    private final void onEventG(AnimatedSprite sprite, int frame, int remaining)
    {

    }

    private final void onEventH(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    private final void onEventK(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    private final void onEventL(final AnimatedSprite sprite, final int frame, final int remaining)
    {

    }

    private final void onEventM(AnimatedSprite sprite, int frame)
    {

    }

    private final void onEventN(AnimatedSprite sprite, int frame)
    {

    }

    private final void onEventP(AnimatedSprite sprite, int frame)
    {

    }

    private final void onEventQ(AnimatedSprite sprite, int frame)
    {

    }

    private final void onEventR(AnimatedSprite sprite, int frame)
    {

    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite sprite, final int a1, final int a2)
    {
        switch (kind)
        {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite sprite, final int a1, final int a2)
    {
        switch (kind)
        {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite sprite, final int a1)
    {
        switch (kind)
        {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite)
    {
        int[] array;
        switch (kind)
        {
            case 0:
                // Loops frames 36, 35, 36, 37 every 100 ms with Integer.MAX_VALUE loops and no
                // listener, so the pose stays until another animation replaces it; the callback
                // then fires without ending the turn.
                array = new int[]{36, 35, 36, 37};
                owner.applyScaledValue(100L, array, Integer.MAX_VALUE, true, null);
                callback.onComplete();
                break;
            case 1:
                // Callback first, then resetTurn, so the turn ends only after the caller has been
                // told.
                callback.onComplete();
                owner.resetTurn();
                break;
            case 2:
                callback.onComplete();
                owner.resetTurn();
                break;
            case 3:
                callback.onComplete();
                owner.resetTurn();
                break;
            default:
                // Same endless idle as kind 0 with frames 33, 31, 32, 33, so no kind outside 0 to
                // 3 calls resetTurn.
                array = new int[]{33, 31, 32, 33};
                owner.applyScaledValue(100L, array, Integer.MAX_VALUE, true, null);
                callback.onComplete();
        }
    }
}
