/*
 * Listens for a variant enemy: when a sprite animation ends, it sets the body to frame 22 and
 * starts the enemy's skill animation. When an action completes, it kills the enemy. All other
 * hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class StageRestoreListener implements ActionListener, AnimationListener
{
    public final VariantEnemy owner;

    /**
     * Constructor
     */
    public StageRestoreListener(final VariantEnemy actor)
    {
        this.owner = actor;
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite track, final int tag, final int index)
    {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite track)
    {
        final VariantEnemy enemy = this.owner;

        enemy.body.setFrame(22);
        enemy.playSkillAnimation(null, true);
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite track, final int frame, final int index)
    {
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite track, final int index)
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onComplete()
    {
        // Killing the owner is the only effect of completion, and no further listener is notified
        // from here.
        this.owner.kill();
    }
}
