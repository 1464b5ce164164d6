package app.particle.initializer;

import app.particle.ParticleContext;

/**
 * Pulls each new particle down with the earth's gravity (9.80665 units a second squared on y),
 * added to whatever acceleration the initializers before it gave (the tower's glowing dots rise
 * against it). The no-argument initializer of the tower's mana base emitter; the tree lost its
 * class, and this is the one no-argument particle initializer its siblings' shapes point to
 * (the velocity/acceleration initializer, MoveModifier, is the one before it). Guess, said so.
 */
public class GravityInitializer implements ParticleInitializer {

    public static final float GRAVITY = 9.80665f;

    @Override
    public void initialize(ParticleContext particle) {
        particle.accelerationY += GRAVITY;
    }
}
