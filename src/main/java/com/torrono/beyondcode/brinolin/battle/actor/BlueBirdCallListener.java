/*
 * Reacts to animation events and to action start and completion for a BlueBirdBoss, with a variant
 * number fixed at construction choosing the branch. When the action starts it plays the boss call
 * sound through the battle scene's music manager, and when the action completes it resets the
 * owner's turn. When an animation finishes, variant 0 resets the turn unconditionally, while any
 * other variant resets it only if the owner has already marked its action done. Frame, loop and
 * start events return without effect for every variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;

public final class BlueBirdCallListener implements AnimationListener, ActionListener {
    /**
     * Picks the branch each event handler takes; set once in the constructor.
     */
    public final int variant;
    /**
     * Boss whose turn is reset when the call completes or an animation finishes.
     */
    public final BlueBirdBoss owner;

    public BlueBirdCallListener(BlueBirdBoss owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    private void onPhaseOne(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseTwo(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseThree(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseFour(AnimatedSprite target, int from, int to) {
    }

    private void onPhaseFive(AnimatedSprite target, int index) {
    }

    private void onPhaseSix(AnimatedSprite target, int index) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite target, int from, int to) {
        switch (variant) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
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
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite target, int index) {
        switch (variant) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
        }
    }

    @Override
    public void onComplete() {
        // Ends the boss's turn on completion whatever the variant.
        owner.resetTurn();
    }

    @Override
    public void onStart() {
        // Goes through the static BattleScene.instance, so the scene must exist before this action
        // starts.
        BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.BLUE_BIRD_BOSS_CALL_3);
    }

    @Override
    public void onAnimationFinished(AnimatedSprite target) {
        switch (variant) {
            case 0:
                owner.resetTurn();
                return;
            default:
                // For variants other than 0 the finish ends the turn only when actionDone is
                // already true; otherwise it returns and leaves the turn running.
                EnemyAbstract enemy = this.owner;
                if (enemy.actionDone) {
                    enemy.resetTurn();
                    return;
                }
                return;
        }
    }
}
