package app.particle.initializer;

import app.particle.ParticleContext;

/**
 * Gives each new particle a random velocity (or, with {@code acceleration} true, a random
 * acceleration) between the minimum and maximum of each axis.
 */
public class MoveModifier implements ParticleInitializer {

    private static final java.util.Random RANDOM = new java.util.Random();

    public final float minX;
    public final float maxX;
    public final float minY;
    public final float maxY;
    public final boolean acceleration;

    public MoveModifier(float velocity) {
        this(velocity, velocity, velocity, velocity, false);
    }

    public MoveModifier(float minX, float maxX, float minY, float maxY) {
        this(minX, maxX, minY, maxY, false);
    }

    /** The int form of the last argument: 0 velocity, 1 acceleration. */
    public MoveModifier(float minX, float maxX, float minY, float maxY, int id) {
        this(minX, maxX, minY, maxY, id == 1);
    }

    public MoveModifier(float minX, float maxX, float minY, float maxY, boolean acceleration) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.acceleration = acceleration;
    }

    private static float between(float a, float b) {
        return a == b ? a : a + RANDOM.nextFloat() * (b - a);
    }

    @Override
    public void initialize(ParticleContext particle) {
        float x = between(minX, maxX);
        float y = between(minY, maxY);
        if (acceleration) {
            particle.accelerationX = x;
            particle.accelerationY = y;
        } else {
            particle.velocityX = x;
            particle.velocityY = y;
        }
    }
}
