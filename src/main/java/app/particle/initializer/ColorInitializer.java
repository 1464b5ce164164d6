/*
 * Colours each particle its system spawns by drawing red, green and blue separately, each within
 * its own range. Building it from one Color gives equal bounds on every channel, so every particle
 * gets that colour.
 */
package app.particle.initializer;

import app.particle.ParticleContext;
import org.andengine.util.color.Color;

/**
 * Gives each new particle a colour: one colour, or a random red, green and blue each between its
 * minimum and maximum.
 */
public class ColorInitializer implements ParticleInitializer {

    private static final java.util.Random RANDOM = new java.util.Random();

    public final float minRed;
    public final float maxRed;
    public final float minGreen;
    public final float maxGreen;
    public final float minBlue;
    public final float maxBlue;

    public ColorInitializer(Color color) {
        // Each channel's minimum and maximum come from the same component, so no random draw is
        // made.
        this(color.getRed(), color.getRed(), color.getGreen(), color.getGreen(), color.getBlue(), color.getBlue());
    }

    public ColorInitializer(float minRed, float maxRed, float minGreen, float maxGreen, float minBlue,
            float maxBlue) {
        this.minRed = minRed;
        this.maxRed = maxRed;
        this.minGreen = minGreen;
        this.maxGreen = maxGreen;
        this.minBlue = minBlue;
        this.maxBlue = maxBlue;
    }

    private static float between(float a, float b) {
        // Returns a when the bounds match, otherwise a plus a uniform share of b - a; for example,
        // 0.2 and 0.8 with a draw of 0.25 give 0.35.
        return a == b ? a : a + RANDOM.nextFloat() * (b - a);
    }

    @Override
    public void initialize(ParticleContext particle) {
        // Each channel gets its own random draw, so the three components vary independently of one
        // another.
        particle.entity.setColor(between(minRed, maxRed), between(minGreen, maxGreen), between(minBlue, maxBlue));
    }
}
