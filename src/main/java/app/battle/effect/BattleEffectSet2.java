package app.battle.effect;

import entity.Entity;
import app.modifier.DelayModifierStep;
import app.modifier.EntityModifier;
import app.modifier.ParallelModifierGroup;
import app.modifier.ScalingModifier;
import app.modifier.SequenceModifierGroup;
import app.modifier.TaskCallback;
import app.modifier.ValueModifier;
import app.sprite.AnimatedEffectSprite;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameLimitedText;

/**
 * Groups a text, a sprite and an entity for one floating battle popup.
 */
public final class BattleEffectSet2 {
    public MixGameLimitedText text;
    public AnimatedEffectSprite sprite;
    public Entity entity;

    /**
     * Must be called only once, while all three are non-null; the fields are nulled afterwards, so
     * a second call throws NullPointerException.
     */
    public final void dispose() {
        this.text.detachSelf();
        this.text.dispose();
        this.text = null;
        this.sprite.detachSelf();
        this.sprite.dispose();
        this.sprite = null;
        this.entity.detachSelf();
        this.entity.dispose();
        this.entity = null;
    }

    /**
     * The entity rises 120 units from y over 1.8 s while scaling from 0.5 to 1 over 1 s; the
     * callback fires once the parallel group ends.
     */
    public final void startRise(float y, TaskCallback callback) {
        Entity entity = this.entity;
        float riseDuration = BattleParameter.getDuration(1.8F, false);
        ValueModifier rise = new ValueModifier(riseDuration, y, y - 120.0F, 2);
        float scaleDuration = BattleParameter.getDuration(1.0F, false);
        EntityModifier[] entityModifiers = {rise, new ScalingModifier(scaleDuration, 0.5F, 1.0F)};
        entity.registerModifier(new ParallelModifierGroup(callback, entityModifiers));
        Entity textEntity = this.text;
        // The text waits 1.2 s and then fades over 0.4 s, so it is gone at 1.6 s, just before the
        // 1.8 s rise finishes.
        float delay = BattleParameter.getDuration(1.2F, false);
        DelayModifierStep delayStep = new DelayModifierStep(delay);
        float fadeDuration = BattleParameter.getDuration(0.4F, false);
        EntityModifier[] textModifiers = {delayStep, new ValueModifier(fadeDuration, 1.0F, 0.0F, 0)};
        textEntity.registerModifier(new SequenceModifierGroup(null, null, textModifiers));
    }
}
