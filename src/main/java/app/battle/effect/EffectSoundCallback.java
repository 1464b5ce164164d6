/*
 * Task callback that plays one effect sound when its task finishes, but only if playSound is set:
 * GIANT_FIST for kind 0 and LIGHT_PILLAR_2_1 for any other kind. The BattleEffect passed to the
 * constructor is not stored, and the start of the task only casts its object.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class EffectSoundCallback implements TaskCallback {
    public final int kind;
    public final boolean playSound;

    public EffectSoundCallback(BattleEffect battleEffect, boolean bl, int n) {
        this.kind = n;
        this.playSound = bl;
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
        }
        EventData eventData = (EventData)object;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                if (this.playSound) {
                    // The return keeps the default branch from falling into case 0 and also
                    // playing GIANT_FIST.
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.LIGHT_PILLAR_2_1);
                    return;
                }
                break;
            }
            case 0: {
                EventData eventData = (EventData)object;
                if (this.playSound) {
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.GIANT_FIST);
                }
            }
        }
    }
}
