package app.particle;

import entity.Entity;

/**
 * One particle of a particle system: the sprite that shows it, how long it has lived, how long it
 * may live (0: until the system drops it), and its velocity and acceleration.
 */
public class ParticleContext {

    public final Entity entity;
    public float secondsAlive;
    public float lifetime;
    public float velocityX;
    public float velocityY;
    public float accelerationX;
    public float accelerationY;
    public boolean dead;

    public ParticleContext(Entity entity) {
        this.entity = entity;
    }

    /** Moves the particle by its velocity and acceleration and ages it. */
    public void update(float secondsElapsed) {
        secondsAlive += secondsElapsed;
        velocityX += accelerationX * secondsElapsed;
        velocityY += accelerationY * secondsElapsed;
        if (velocityX != 0.0f || velocityY != 0.0f) {
            entity.setPosition(entity.getX() + velocityX * secondsElapsed, entity.getY() + velocityY * secondsElapsed);
        }
        if (lifetime > 0.0f && secondsAlive >= lifetime) {
            dead = true;
        }
    }
}
