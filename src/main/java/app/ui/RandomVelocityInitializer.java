/*
 * A particle initializer that attaches a SinusoidalRotationModifier over lifetime seconds, with
 * two values drawn from RANDOM through GameUtils.diffScaleOffset.
 */
package app.ui;

import java.util.Random;

import entity.Entity;
import app.event.GameUtils;
import app.particle.ParticleContext;
import app.particle.initializer.ParticleInitializer;

public final class RandomVelocityInitializer implements ParticleInitializer {

    /**
     * Separate from RandomOffsetInitializer's generator and seeded from the clock at class load.
     */
    public static final Random RANDOM = new Random(System.currentTimeMillis());

    public final float minRotation;
    public final float minSpeed;
    public final float maxSpeed;
    public final float lifetime;

    public RandomVelocityInitializer(float lifetime, float minRotation, float minSpeed, float maxSpeed) {
        this.lifetime = lifetime;

        this.minRotation = minRotation;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public final void initialize(final ParticleContext particleContext) {
        final Entity popup = particleContext.entity;
        final float nextFloat = RANDOM.nextFloat();
        // A fresh nextFloat combined with minRotation and zeros gives the modifier's radius.
        final float diffScaleOffsetResult = GameUtils.diffScaleOffset(minRotation, 0f, nextFloat, 0f);
        final float nextSpeedFloat = RANDOM.nextFloat();
        // A second draw combined with maxSpeed and minSpeed gives the modifier's upper value,
        // while minSpeed is passed unchanged as its lower value.
        final float speed = GameUtils.diffScaleOffset(this.maxSpeed, this.minSpeed, nextSpeedFloat, this.minSpeed);
        popup.registerEntityModifier(new SinusoidalRotationModifier(lifetime, diffScaleOffsetResult, minSpeed, speed));
    }
}
