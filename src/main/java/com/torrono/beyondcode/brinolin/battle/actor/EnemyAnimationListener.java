/*
 * Reports a SnailRollEnemy animation's progress back to its caller: reaching frame index 3 calls
 * onDone whatever the id. When the animation finishes, id 0 calls the owner's resetTurn. Any other
 * id starts frames 16 and 17 on the owner with loop count Integer.MAX_VALUE.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class EnemyAnimationListener implements AnimationListener {
    public final int id;
    /**
     * id picks what happens at the finish. Only 0 is tested, and every other value takes the
     * looping path.
     */
    public final SnailRollEnemy owner;
    public final ActionListener onDone;

    public EnemyAnimationListener(SnailRollEnemy owner, ActionListener onDone, int id) {
        this.id = id;
        this.owner = owner;
        this.onDone = onDone;
    }

    private final void onLoopIgnored(AnimatedSprite sprite, int first, int second) {}

    private final void onFrameIgnored(AnimatedSprite sprite, int first, int second) {}

    private final void onPauseIgnored(AnimatedSprite sprite, int value) {}

    private final void onStartIgnored(AnimatedSprite sprite, int value) {}

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        if (this.id == 0) {
            this.owner.resetTurn();
        } else {
            this.owner.applyScaledValue(100L, new int[]{16, 17}, Integer.MAX_VALUE, true, null);
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int first, int second) {
        int currentId = this.id;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int value) {
        int currentId = this.id;
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int frameIndex, int otherIndex) {
        int currentId = this.id;
        // Frame index 3 is the cue for onDone in both branches, so the id test does not change it.
        if (currentId == 0) {
            if (frameIndex == 3) {
                this.onDone.onComplete();
            }
        } else if (frameIndex == 3) {
            this.onDone.onComplete();
        }
    }
}
