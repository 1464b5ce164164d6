/*
 * Ends the octopus result display when a modifier finishes. On start it switches off one entity
 * chosen by kind: octopusWinnerEntity for kind 0 and featherEntity for any other kind. Both kinds
 * finish the same way. The listener, when present, is told first. Then the applause effect music
 * is removed, and the body sprite, result text and winner animation are each hidden and moved to
 * the same large negative coordinates.
 */
package app.battle.effect;

import entity.Entity;
import context.EventContext;
import modifier.TaskCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class OctopusResultAction implements TaskCallback {
    public final int kind;
    public final SpotlightOctopusEffect owner;
    public final ActionListener listener;

    public OctopusResultAction(SpotlightOctopusEffect owner, ActionListener listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        switch (this.kind) {
            case 0: {
                // The listener runs before any cleanup, so when it is called the three parts are
                // still visible and the applause is still registered.
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onComplete();
                }
                BattleEffects.removeEffectMusic(GameEffectType.OCTOPUS_WINNER_APPLAUSE);
                SpotlightOctopusEffect effect = this.owner;
                // bodySprite and octopusWinnerAnimation are hidden through their visible field and
                // resultText through setVisible. All three then get the position -2.1474836E09 on
                // both axes.
                Entity spotlight = effect.bodySprite;
                spotlight.visible = false;
                spotlight.setPosition(-2.1474836E09F, -2.1474836E09F);
                effect.resultText.setVisible(false);
                effect.resultText.setPosition(-2.1474836E09F, -2.1474836E09F);
                Entity overlay = effect.octopusWinnerAnimation;
                overlay.visible = false;
                overlay.setPosition(-2.1474836E09F, -2.1474836E09F);
                return;
            }
            default: {
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onComplete();
                }
                BattleEffects.removeEffectMusic(GameEffectType.OCTOPUS_WINNER_APPLAUSE);
                SpotlightOctopusEffect effect = this.owner;
                Entity spotlight = effect.bodySprite;
                spotlight.visible = false;
                spotlight.setPosition(-2.1474836E09F, -2.1474836E09F);
                effect.resultText.setVisible(false);
                effect.resultText.setPosition(-2.1474836E09F, -2.1474836E09F);
                Entity overlay = effect.octopusWinnerAnimation;
                overlay.visible = false;
                overlay.setPosition(-2.1474836E09F, -2.1474836E09F);
                return;
            }
        }
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        switch (this.kind) {
            case 0: {
                // Only this entity's active flag changes on start; the featherEntity branch below
                // does the same for other kinds.
                this.owner.octopusWinnerEntity.active = false;
                return;
            }
            default: {
                this.owner.featherEntity.active = false;
                return;
            }
        }
    }
}
