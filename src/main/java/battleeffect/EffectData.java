package battleeffect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * What a status effect animation works on (billing MultiCallback kind 20): the target actor's
 * index, the effect type, whether the effect was interrupted, and the potion's target when a
 * confused actor uses a potion.
 */
public class EffectData {

    public int target;
    public EffectType type;
    public boolean interrupted;
    public int potionTarget;

    /**
     * The effect data of a running effect's request (BattleEffect.battleInfo): target = its target
     * index (maxFrames), type = its effect type, interrupted = its active flag (the effect was
     * cancelled), potionTarget = its second target.
     */
    public static EffectData of(final app.battle.effect.EffectParams params) {
        final EffectData data = new EffectData();
        data.target = params.maxFrames;
        data.type = params.effectType;
        data.interrupted = params.active;
        data.potionTarget = params.secondaryTarget;
        return data;
    }
}
