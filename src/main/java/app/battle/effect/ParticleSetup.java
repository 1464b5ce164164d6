package app.battle.effect;

import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import particle.ActionSprite;

/**
 * Static helpers that give a particle system (particle.ActionSprite) its usual initializers and
 * modifiers: random start alpha, velocity, acceleration, rotation, lifetime and scale, and an alpha
 * fade over part of each particle's life. EffectHelper's callers reach them by its name too.
 */
public abstract class ParticleSetup {

    public static void addAlpha(float min, float max, ActionSprite system) {
        system.addInitializer(new AlphaModifier(min, max, 0));
    }

    public static void addVelocity(float minX, float maxX, float minY, float maxY, ActionSprite system) {
        system.addInitializer(new MoveModifier(minX, maxX, minY, maxY, 0));
    }

    public static void addAcceleration(float minX, float maxX, float minY, float maxY, ActionSprite system) {
        system.addInitializer(new MoveModifier(minX, maxX, minY, maxY, 1));
    }

    public static void addRotation(float min, float max, ActionSprite system) {
        system.addInitializer(new AlphaModifier(min, max, 1));
    }

    /** How long each particle lives, between min and max seconds. */
    public static void addExpireTime(float min, float max, ActionSprite system) {
        system.addInitializer(new ColorFlickerModifier(min, max));
    }

    public static void addScale(float min, float max, ActionSprite system) {
        system.addInitializer(new AlphaModifier(min, max, 2));
    }

    /** Fades each particle's alpha from fromAlpha to toAlpha between fromTime and toTime of its life. */
    public static void addAlphaFade(float fromTime, float toTime, float fromAlpha, float toAlpha, ActionSprite system) {
        system.addParticleModifier(new ColorFade(fromTime, toTime, fromAlpha, toAlpha));
    }

    // The same helpers under the names other callers give them.
    public static void addAlphaInitializer(float min, float max, ActionSprite system) { addAlpha(min, max, system); }
    public static void addVelocityInitializer(float minX, float maxX, float minY, float maxY, ActionSprite system) { addVelocity(minX, maxX, minY, maxY, system); }
    public static void addAccelerationInitializer(float minX, float maxX, float minY, float maxY, ActionSprite system) { addAcceleration(minX, maxX, minY, maxY, system); }
    public static void addRotationInitializer(float min, float max, ActionSprite system) { addRotation(min, max, system); }
    public static void addExpireInitializer(float min, float max, ActionSprite system) { addExpireTime(min, max, system); }
    public static void addExpireModifier(float min, float max, ActionSprite system) { addExpireTime(min, max, system); }
    public static void addScaleInitializer(float min, float max, ActionSprite system) { addScale(min, max, system); }
    public static void addAlphaModifier(float fromTime, float toTime, float fromAlpha, float toAlpha, ActionSprite system) { addAlphaFade(fromTime, toTime, fromAlpha, toAlpha, system); }
}
