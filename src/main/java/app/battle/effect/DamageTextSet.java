/*
 * Holds the three display parts of one damage text and runs their timed animation and teardown.
 * playSequence runs two tracks at once: the effect entity animates a value from y to y - 120 while
 * scaling from 0.5 to 1.0, and the text waits and then fades.
 */
package app.battle.effect;

import entity.Entity;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.TaskCallback;
import modifier.AlphaModifier;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameLimitedText;

public final class DamageTextSet {
    public MixGameLimitedText miniGame;
    public AnimatedSprite group;
    public Entity effect;

    /**
     * Call it once, after all three fields are set, because each field is null afterwards.
     */
    public final void dispose() {
        this.miniGame.detachSelf();
        this.miniGame.dispose();
        this.miniGame = null;
        this.group.detachSelf();
        this.group.dispose();
        this.group = null;
        this.effect.detachSelf();
        this.effect.dispose();
        this.effect = null;
    }

    public final void playSequence(float y, TaskCallback callback) {
        Entity entity = this.effect;
        float riseDuration = BattleParameter.scaleValue(1.8F, false);
        AlphaModifier rise = new AlphaModifier(riseDuration, y, y - 120.0F, 2);
        float scaleDuration = BattleParameter.scaleValue(1.0F, false);
        Modifier[] entityModifiers = {rise, new ScaleModifier(scaleDuration, 0.5F, 1.0F)};
        // Only the effect track gets the caller's callback; the text sequence is given none.
        entity.registerEntityModifier(new ParallelModifier(callback, entityModifiers));
        Entity textEntity = this.miniGame;
        float delay = BattleParameter.scaleValue(1.2F, false);
        DelayModifier delayStep = new DelayModifier(delay);
        float fadeDuration = BattleParameter.scaleValue(0.4F, false);
        // The text fade starts after the scaled 1.2 delay and lasts a scaled 0.4, so at unscaled
        // values it ends at 1.6, before the 1.8 rise.
        Modifier[] textModifiers = {delayStep, new AlphaModifier(fadeDuration, 1.0F, 0.0F, 0)};
        textEntity.registerEntityModifier(new SequenceModifier(null, null, textModifiers));
    }
}
