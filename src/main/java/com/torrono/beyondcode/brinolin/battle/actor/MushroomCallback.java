/*
 * Animation listener for MushroomActor whose behaviour depends on the phase given at construction.
 * Phase 0 completes the callback at frame index 5 and resets the owner's turn when the animation
 * ends. Phase 1 completes the callback only at the end and then starts a looping four-frame
 * animation on the owner. Any other phase plays the MUSHROOM3_SHIFT sound at start, completes at
 * index 1 and resets the turn at the end.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;

public final class MushroomCallback implements AnimationListener {
    public final int phase;
    public final MushroomActor owner;
    public final ActionListener callback;

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite actionTarget, int index, int frame) {
        int i = this.phase;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite actionTarget, int index, int frame) {
        // In phase 0 and the default phase, the callback completes partway through. The animation
        // keeps running until onAnimationFinished resets the owner's turn.
        switch (this.phase) {
            case 0:
                if (index == 5) {
                    this.callback.onComplete();
                    return;
                }
                return;
            case 1:
                break;
            default:
                if (index == 1) {
                    this.callback.onComplete();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite actionTarget, int index) {
        switch (this.phase) {
            case 0:
            case 1:
                return;
            default:
                BattleScene.instance.musicManager.playEffect(GameEffectType.MUSHROOM3_SHIFT);
                return;
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite actionTarget) {
        switch (this.phase) {
            case 0:
                this.owner.resetTurn();
                return;
            case 1:
                this.callback.onComplete();
                MushroomActor mushroomActor = this.owner;
                // The loop frames depend on sporeMode: 12,11,13,11 when set, otherwise
                // 30,29,31,29. They start with loop start Integer.MAX_VALUE and no listener, after
                // the callback has already completed.
                mushroomActor.applyScaledValue(150L, mushroomActor.sporeMode ? new int[]{12, 11, 13, 11} : new int[]{30, 29, 31, 29}, Integer.MAX_VALUE, true, null);
                return;
            default:
                this.owner.resetTurn();
                return;
        }
    }

    /**
     * phase picks the branch in every handler; callback is used by all phases and owner by phases
     * 0 and 1 and the default branch.
     */
    public MushroomCallback(MushroomActor owner, ActionListener callback, int phase) {
        this.phase = phase;
        this.owner = owner;
        this.callback = callback;
    }

    private void handleSpawn(AnimatedSprite actionTarget, int spawnIndex, int spawnId) {
    }

    private void handleMove(AnimatedSprite actionTarget, int spawnIndex, int spawnId) {
    }

    private void handleHit(AnimatedSprite actionTarget, int spawnIndex, int spawnId) {
    }

    private void handleGuard(AnimatedSprite actionTarget, int spawnIndex, int spawnId) {
    }

    private void handleCast(AnimatedSprite actionTarget, int count) {
    }

    private void handleRetreat(AnimatedSprite actionTarget, int count) {
    }
}
