/*
 * Listens to a TribesElderEnemy animation, signals callback at a frame chosen by variant and ends
 * the elder's turn when the animation finishes. Variant 0 fires at step 2 and also plays the
 * call-to-arms sound, variant 1 fires at step 6, and every other variant fires at step 5. Every
 * variant resets the owner's turn on finish.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class TribeAnimationListener implements AnimationListener {

    public final TribesElderEnemy owner;
    public final ActionListener callback;
    public final int variant;

    public TribeAnimationListener(TribesElderEnemy owner, ActionListener callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The private handlers below contain only empty switches or empty bodies, so the routing from
     * onAnimationStarted and onAnimationLoopFinished has no effect. Variants above 2 are not
     * routed at all.
     */
    private final void onAnimationEnd(AnimatedSprite target, int remainingLoops) {
        switch (this.variant) {
        case 0:
        case 1:
        case 2:
        }
    }

    private final void onAnimationStep(AnimatedSprite target, int step, int frameValue) {
    }

    private final void onAnimationCancel(AnimatedSprite target, int remainingLoops) {
        switch (this.variant) {
        case 0:
        case 1:
        case 2:
        }
    }

    private final void onAnimationPause(AnimatedSprite target, int step) {
        switch (this.variant) {
        case 0:
        case 1:
        case 2:
        }
    }

    private final void onAnimationLoop(AnimatedSprite target, int loops, int frameValue) {
        switch (this.variant) {
        case 0:
        case 1:
        case 2:
        }
    }

    private final void onAnimationFrame(AnimatedSprite target, int step, int frameValue) {
        switch (this.variant) {
        case 0:
        case 1:
        case 2:
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite target, int frame, int step) {
        switch (this.variant) {
        case 0:
            onAnimationStep(target, frame, step);
            break;

        case 1:
            onAnimationFrame(target, frame, step);
            break;

        case 2:
            onAnimationLoop(target, frame, step);
            break;

        default:
        }
    }


    /**
     * callback must be non-null for any variant that reaches its trigger step, because onComplete
     * is called on it directly. If the animation passes that step more than once, the callback
     * fires each time.
     */
    public void onAnimationFrameChanged(AnimatedSprite target, int step, int frame) {
        switch (this.variant) {
        case 0:
            if (step == 2) {
                BattleScene.instance.musicManager.playGameEffect(GameEffectType.TRIBESELDER_CALLTOARMS);
                callback.onComplete();
            }
            break;

        case 1:
            if (step == 6) {
                callback.onComplete();
            }
            break;

        default:
            if (step == 5) {
                callback.onComplete();
            }
            break;
        }
    }

    /**
     * All three branches perform the same reset, so the variant does not change how the animation
     * ends.
     */
    @Override
    public void onAnimationFinished(AnimatedSprite target) {
        switch (this.variant) {
        case 0:
            owner.resetTurn();
            break;

        case 1:
            owner.resetTurn();
            break;

        default:
            owner.resetTurn();
            break;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite target, int step) {
        switch (this.variant) {
        case 0:
            onAnimationEnd(target, step);
            break;
        case 1:
            onAnimationCancel(target, step);
            break;
        case 2:
            onAnimationPause(target, step);
            break;
        default:
        }
    }
}
