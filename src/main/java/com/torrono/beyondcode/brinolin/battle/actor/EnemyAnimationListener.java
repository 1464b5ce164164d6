package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import animation.FrameSprite;

import battleeffect.TaskCallback;

/**
 * Listener for SnailRollEnemy animations; id 0 resets the turn at the end, and any other id starts
 * an endless two-frame loop.
 */
public final class EnemyAnimationListener implements AnimationListener {
    public final int id;
    public final SnailRollEnemy owner;
    public final TaskCallback onDone;

    public EnemyAnimationListener(SnailRollEnemy owner, TaskCallback onDone, int id) {
        this.id = id;
        this.owner = owner;
        this.onDone = onDone;
    }

    private final void onLoopIgnored(FrameSprite sprite, int first, int second) {}

    private final void onFrameIgnored(FrameSprite sprite, int first, int second) {}

    private final void onPauseIgnored(FrameSprite sprite, int value) {}

    private final void onStartIgnored(FrameSprite sprite, int value) {}

    @Override
    public void onAnimationEnd(FrameSprite sprite) {
        if (this.id == 0) {
            this.owner.resetTurn();
        } else {
            // Integer.MAX_VALUE loops keeps frames 16 and 17 repeating until another animation
            // replaces them.
            this.owner.applyScaledValue(100L, new int[]{16, 17}, Integer.MAX_VALUE, true, null);
        }
    }

    @Override
    public void onAnimationLoop(FrameSprite sprite, int first, int second) {
        int currentId = this.id;
    }

    @Override
    public void onAnimationPause(FrameSprite sprite, int value) {
        int currentId = this.id;
    }

    @Override
    public void onFrameEvent(FrameSprite sprite, int frameIndex, int otherIndex) {
        int currentId = this.id;
        // Both ids fire onDone at frame 3, so the caller moves on before the animation has
        // finished.
        if (currentId == 0) {
            if (frameIndex == 3) {
                this.onDone.onComplete();
            }
        } else if (frameIndex == 3) {
            this.onDone.onComplete();
        }
    }
}
