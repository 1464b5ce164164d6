package app.particle.modifier;

import app.particle.ParticleContext;
import app.particle.initializer.ParticleInitializer;

/**
 * Gives each new particle a random lifetime between a minimum and a maximum, after which its
 * system drops it (the particle expire initializer; the name is the tree's). The callers pass
 * battle-speed scaled seconds.
 */
public class ColorFlickerModifier implements ParticleInitializer {

    private static final java.util.Random RANDOM = new java.util.Random();

    public final float minLifetime;
    public final float maxLifetime;
    public final int id;

    public ColorFlickerModifier(float lifetime) {
        this(lifetime, lifetime, 0);
    }

    public ColorFlickerModifier(float minLifetime, float maxLifetime) {
        this(minLifetime, maxLifetime, 0);
    }

    /** The callers' trailing int is kept as {@link #id}; the lifetime does not depend on it. */
    public ColorFlickerModifier(float minLifetime, float maxLifetime, int id) {
        this.minLifetime = minLifetime;
        this.maxLifetime = maxLifetime;
        this.id = id;
    }

    @Override
    public void initialize(ParticleContext particle) {
        particle.lifetime = minLifetime == maxLifetime ? minLifetime
                : minLifetime + RANDOM.nextFloat() * (maxLifetime - minLifetime);
    }
}
