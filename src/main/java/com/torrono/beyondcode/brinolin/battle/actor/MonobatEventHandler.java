/*
 * Handles a MonobatEnemy's animation events by calling an external completion listener when a
 * chosen frame is left and by ending the enemy's turn when the animation finishes. The variant,
 * fixed at construction, picks the frame index that triggers completion and whether a shriek sound
 * plays at animation start. During one animation the completion listener can fire partway through
 * from a frame change, and the turn reset follows at the end. Loop-finished events do nothing for
 * any variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MonobatEventHandler implements AnimationListener {

    public final int variant;
    public final MonobatEnemy owner;
    /**
     * Called from onAnimationFrameChanged with no null check, so it must be non-null for every
     * variant.
     */
    public final ActionListener completion;

    public MonobatEventHandler(MonobatEnemy owner, ActionListener completion, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.completion = completion;
    }

    private void onPhaseOne(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseTwo(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseThree(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseFour(AnimatedSprite target, int index) {
    }

    private void onPhaseFive(AnimatedSprite target, int index) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite target, int from, int to) {
        switch (variant) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite target, int index) {
        switch (variant) {
            case 0:
                return;
            case 1:
                // Variant 1 is the only one that plays a sound when the animation starts.
                BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.MONOBAT_SHRIEK);
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite target, int from, int to) {
        switch (variant) {
            case 0:
                // Fires whenever the from index is 1, for example on a change from 1 to 2; if the
                // animation passes through frame 1 more than once, completion is called each time.
                if (from == 1) {
                    completion.onComplete();
                }
                break;
            case 1:
                if (from == 1) {
                    completion.onComplete();
                }
                break;
            default:
                // Variants other than 0 and 1 wait for a from index of 2, one frame later than the
                // others.
                if (from == 2) {
                    completion.onComplete();
                }
                break;
        }
    }

    @Override
    public void onAnimationFinished(AnimatedSprite target) {
        switch (variant) {
            case 0:
                // The three branches are identical, so every variant ends the owner's turn when
                // the animation finishes.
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
}
