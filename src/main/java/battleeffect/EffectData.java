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
}
