package app.particle.initializer;

import app.particle.ParticleContext;

/**
 * Sets up a particle when its system spawns it (IParticleInitializer).
 */
public interface ParticleInitializer {

    void initialize(ParticleContext particle);
}
