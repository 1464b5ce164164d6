/*
 * Listens to a ShriekerActor animation and releases the caller's onComplete partway through, then
 * ends the Shrieker's turn when the animation finishes. The phase fixes the value that triggers
 * the release. Phase 0 also plays the shriek sound effect.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ShriekerCallback implements AnimationListener {

    public final int phase;
    public final ShriekerActor owner;
    /**
     * Called from onAnimationFrameChanged when the trigger value arrives, not from
     * onAnimationFinished.
     */
    public final ActionListener onComplete;

    public ShriekerCallback(final ShriekerActor owner, ActionListener onComplete, final int phase) {
        this.phase = phase;
        this.owner = owner;
        this.onComplete = onComplete;
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
        switch(this.phase) {
        case 0:
            break;
        case 1:
            break;
        default:
            break;
        }
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
        switch(this.phase) {
        case 0:
            if(loopCount == 1) {
                // The sound starts before onComplete runs, so it begins ahead of whatever the
                // caller does next.
                BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.SHRIEKER_SHRIEK);
                this.onComplete.onComplete();
            }
            break;
        case 1:
            if(loopCount == 1) {
                this.onComplete.onComplete();
            }
            break;
        default:
            if(loopCount == 7) {
                this.onComplete.onComplete();
            }
            break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite appliedAction, int eventIndex) {
        switch(this.phase) {
        case 0:
            break;
        case 1:
            break;
        default:
            break;
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite appliedAction) {
        switch(this.phase) {
        // Every phase ends by calling resetTurn on the owner, whether or not onComplete has fired.
        case 0:
            this.owner.resetTurn();
            break;
        case 1:
            this.owner.resetTurn();
            break;
        default:
            this.owner.resetTurn();
            break;
        }
    }

    private final void onPhaseZeroFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseOneFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onOtherPhaseFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseZeroEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseOneEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onOtherPhaseEvent(AnimatedSprite appliedAction, int eventIndex) {
    }
}
