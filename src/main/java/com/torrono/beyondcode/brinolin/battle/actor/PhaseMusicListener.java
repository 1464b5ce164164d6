/*
 * Animation listener for a GolemMineEnemy. After each animation it starts a follow-up frame
 * sequence or resets the turn, depending on animationId. Id 2 drives a drill sequence: frame index
 * 12 plays the DRILL sound effect, and index 19 fires the callback. Ids 0 and 1 start frames 9, 8,
 * 7 and call back when the animation ends. Any other id calls back and then resets the turn.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class PhaseMusicListener implements AnimationListener {
    public final int animationId;
    public final GolemMineEnemy actor;
    public final ActionListener callback;

    public PhaseMusicListener(final GolemMineEnemy actor, final ActionListener callback, final int animationId) {
        this.animationId = animationId;
        this.actor = actor;
        this.callback = callback;
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite target, final int index, final int count) {
        switch (this.animationId) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // Matches on the frame index; if frame 19 is never shown, id 2 never calls back.
                switch (index) {
                case 12:
                    BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.DRILL);
                    break;
                case 19:
                    this.callback.onComplete();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite target) {
        switch (this.animationId) {
            case 0:
                // The follow-up sequence is started with Integer.MAX_VALUE as its third argument,
                // before the callback runs.
                this.actor.applyScaledValue((long)150, new int[] {9, 8, 7}, Integer.MAX_VALUE, true, null);
                this.callback.onComplete();
                break;
            case 1:
                this.actor.applyScaledValue((long)150, new int[] {9, 8, 7}, Integer.MAX_VALUE, true, null);
                this.callback.onComplete();
                break;
            case 2:
                // No callback here, since it already fired at frame 19, and no resetTurn either,
                // unlike the default branch.
                this.actor.applyScaledValue((long)150, new int[] {22, 21, 22, 23}, Integer.MAX_VALUE, true, null);
                break;
            default:
                this.callback.onComplete();
                this.actor.resetTurn();
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite target, final int index) {
    }
}
