/*
 * Runs when a lightning lead-in task finishes: it may play the bolt sound, then animates the
 * caster sprite through frames 1 to 7 and hands the rest to an ActionCallback of kind 9 that
 * carries this listener and onDone.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import context.EventContext;
import modifier.TaskCallback;

public final class LightningStrikeListener implements TaskCallback {
    public final BattleEffect effect;
    public final float delay;
    public final boolean useLightning;
    public final AnimatedSprite caster;
    public final com.torrono.beyondcode.brinolin.common.ActionListener onDone;

    public LightningStrikeListener(BattleEffect effect, boolean useLightning, AnimatedSprite caster,
                                   com.torrono.beyondcode.brinolin.common.ActionListener onDone, float delay) {
        this.effect = effect;
        this.useLightning = useLightning;
        this.caster = caster;
        this.onDone = onDone;
        this.delay = delay;
        // owner is derived from effect here and is null when effect is not a BattleEffects.
        this.owner = effect instanceof BattleEffects ? (BattleEffects) effect : null;
    }

    /** The effect as the effects holder whose pool the bolt sprite goes back to (ActionDispatcher kind 9). */
    public final BattleEffects owner;

    @Override
    public final void onFinished(EventContext eventDirector, Object event) {
        // Only the sound depends on useLightning; the caster animation runs either way.
        if (useLightning) {
            BattleEffect.playEffectMusic(GameEffectType.LIGHTNING_BOLT);
        }

        // Each frame is given 75 before BattleParameter.scaleLongValue adjusts it, so the
        // seven-frame run takes seven scaled durations; frame 0 is left out of the sequence.
        long frameDuration = BattleParameter.scaleLongValue(75L);
        caster.animate(frameDuration, new int[] { 1, 2, 3, 4, 5, 6, 7 }, 0,
                new ActionCallback(this, null, onDone, 9));
    }

    @Override
    public final void onStarted(EventContext eventDirector, Object event) {
    }
}
