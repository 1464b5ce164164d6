/*
 * Ties the sand worm's roar to its animation. When the action starts, the roar is marked pending
 * on the worm. Each time the animation starts, the roar sound plays and the worm's sand slots are
 * cleared. All other hooks are empty.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;

public final class SandWormRoarListener implements AnimationListener, ActionListener
{
    public final SandWormActor owner;

    /**
     * Constructor
     */
    public SandWormRoarListener(final SandWormActor actor)
    {
        this.owner = actor;
    }

    /**
     * [Action Animation Hook]
     * on start
     */
    @Override
    public void onStart()
    {
        this.owner.roarPending = true;
    }

    /**
     * [Action Animation Hook]
     * on animation loop
     */
    @Override
    public void onAnimationStarted(final AnimatedSprite track, final int loopCount)
    {
        // The sound is requested before the slots are cleared, and both happen on every animation
        // start, not just the first.
        BattleScene.instance.musicManager.playEffect(GameEffectType.SAND_WORM_ROAR);
        SandWormActor.resetSandSlots(this.owner);
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite track, final int tag, final int index)
    {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite track)
    {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite track, final int frame, final int index)
    {
    }

    @Override
    public void onComplete()
    {
    }
}
