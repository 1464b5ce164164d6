/*
 * A listener that works both on an animation and as an ActionListener, branching on phase. Phase 0
 * completes the wrapped callback at frame index 2. Phase 2, built by the sand-worm constructor,
 * starts the worm sections' animations when its own animation starts and completes the callback
 * when it ends. Any other phase plays the TRIBESELDER_CALLTOARMS sound and completes at index 3.
 * As an ActionListener, onStart plays the scene's escape music and onComplete passes straight
 * through to the callback.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class TribeSelderCallback implements AnimationListener, ActionListener {
    public final int phase;
    public final ActionListener callback;

    @Override
    public void onAnimationLoopFinished(AnimatedSprite actionTarget, int index, int frame) {
        int i = this.phase;
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite actionTarget, int index, int frame) {
        switch (this.phase) {
            case 0:
                if (index == 2) {
                    this.callback.onComplete();
                    return;
                }
                return;
            case 2:
                break;
            default:
                if (index == 3) {
                    BattleScene.instance.musicManager.playEffect(GameEffectType.TRIBESELDER_CALLTOARMS);
                    this.callback.onComplete();
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite actionTarget, int index) {
        switch (this.phase) {
            case 0:
                break;
            case 2:
                // Only the first three entries of SandWormActor.SLOT_INDICES are read. Each names
                // an enemyActors slot, and empty slots are skipped.
                int[] sectionIndexes = SandWormActor.SLOT_INDICES;
                for (int slot = 0; slot < 3; slot++) {
                    int i = sectionIndexes[slot];
                    SandWormSectionActor sectionActor = (SandWormSectionActor) BattleScene.instance.enemyActors.get(i);
                    if (sectionActor != null) {
                        // Sections are started with a null callback, so completion is reported
                        // only through this object's onAnimationFinished.
                        sectionActor.playAnimationThen(null, true);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        this.callback.onComplete();
    }

    @Override
    public void onStart() {
        BattleScene.instance.escapeMusic.play();
    }

    @Override
    public void onAnimationFinished(AnimatedSprite actionTarget) {
        switch (this.phase) {
            case 0:
                break;
            case 2:
                this.callback.onComplete();
                return;
            default:
                return;
        }
    }

    /**
     * phase selects the branch in each handler. 0 and 2 have their own branches, and any other
     * value takes the default branches.
     */
    public TribeSelderCallback(int phase, ActionListener callback) {
        this.phase = phase;
        this.callback = callback;
    }

    private void handleStartPhase(AnimatedSprite actionTarget) {
    }

    /**
     * Always builds a phase-2 listener; phase 2 finds the sections through
     * BattleScene.instance.enemyActors.
     */
    public TribeSelderCallback(SandWormActor sandWorm, ActionListener callback) {
        this.phase = 2;
        this.callback = callback;
    }

    private void handleEndPhase(AnimatedSprite actionTarget) {
    }

    private void handleSpawnAt(AnimatedSprite actionTarget, int sectionIndex, int sectionId) {
    }

    private void handleMoveAt(AnimatedSprite actionTarget, int sectionIndex, int sectionId) {
    }

    private void handleHitAt(AnimatedSprite actionTarget, int sectionIndex, int sectionId) {
    }

    private void handleGuardAt(AnimatedSprite actionTarget, int sectionIndex, int sectionId) {
    }

    private void handleCastAt(AnimatedSprite actionTarget, int count) {
    }

    private void handleRetreat(AnimatedSprite actionTarget, int count) {
    }
}
