package app.battle.effect;

/**
 * Empty marker type; it holds no state or members.
 */
public abstract class OctopusEffectTypeMap {
}
