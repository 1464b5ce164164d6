package effects;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

import sprite.AnimatedSprite;

/**
 * The cone-attack settings a battle effect holder keeps (BattleEffects.config): the effect type
 * that is playing, whether it repeats (a repeating cone keeps its looping sound on), and the
 * projectile sprite that rises over the target. The tree lost the code that fills it; the least
 * that works: the holder sets these when it starts a cone, and until then they stay empty
 * (no type, not repeating, no sprite).
 */
public final class EffectConfig {
    public EffectType type;
    public boolean repeating;
    public AnimatedSprite sprite;
}
