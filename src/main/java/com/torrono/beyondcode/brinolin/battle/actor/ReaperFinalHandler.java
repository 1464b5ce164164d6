/*
 * Closes a ReaperEnemy action, acting as both animation listener and action listener. onStart
 * plays the REAPER_FINAL sound, and the change away from frame 0 recolours the shadow to
 * element1's colour. Either the animation finishing or onComplete forwards completion to the
 * wrapped listener and resets the reaper's turn. Only the onComplete path also restores body and
 * shadow to full opacity and visibility.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import entity.Entity;

public final class ReaperFinalHandler
implements AnimationListener,
ActionListener {
    public final ReaperEnemy actor;
    public final ActionListener listener;

    public ReaperFinalHandler(ReaperEnemy reaperEnemy, ActionListener taskCallback) {
        this.actor = reaperEnemy;
        this.listener = taskCallback;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        // The listener is told before resetTurn runs; opacity and visibility are left as they are
        // on this path, unlike in onComplete.
        this.listener.onComplete();
        this.actor.resetTurn();
    }

    @Override
    public final void onStart() {
        BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.REAPER_FINAL);
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int index, int count) {
        // Only the change away from frame index 0 recolours the shadow.
        if (index != 0) return;
        ReaperEnemy reaperEnemy = this.actor;
        reaperEnemy.shadowSprite.setColor(reaperEnemy.element1.getColor());
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int index, int count) {
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int index) {
    }

    @Override
    public final void onComplete() {
        this.listener.onComplete();
        Entity entity = this.actor.body;
        // Both entities go back to full opacity and become visible before the turn is reset, so
        // the reaper is fully shown once its turn ends.
        entity.setOpacity(1.0f);
        Entity entity2 = this.actor.shadowSprite;
        entity2.setOpacity(1.0f);
        entity.visible = true;
        entity2.visible = true;
        this.actor.resetTurn();
    }
}
