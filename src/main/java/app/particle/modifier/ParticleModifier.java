package app.particle.modifier;

import app.particle.ParticleContext;
import app.particle.initializer.ParticleInitializer;

/**
 * Sets up a particle when it spawns and changes it each tick of its life (IParticleModifier).
 */
public interface ParticleModifier extends ParticleInitializer {

    void update(ParticleContext particle);
}
