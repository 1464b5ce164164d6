/*
 * Sets one property of each particle its system spawns, with the property chosen by id and the
 * value drawn between min and max.
 */
package app.particle.initializer;

import app.particle.ParticleContext;

/**
 * Gives each new particle a random value between a minimum and a maximum; the last argument says
 * which: 0 alpha, 1 rotation, 2 scale.
 */
public class AlphaModifier implements ParticleInitializer {

    private static final java.util.Random RANDOM = new java.util.Random();

    public final float min;
    public final float max;
    public final int id;

    public AlphaModifier(float value) {
        this(value, value, 0);
    }

    public AlphaModifier(float value, int id) {
        this(value, value, id);
    }

    public AlphaModifier(float min, float max, int id) {
        this.min = min;
        this.max = max;
        this.id = id;
    }

    @Override
    public void initialize(ParticleContext particle) {
        // When the bounds are equal, the random draw is skipped and the value is used exactly; for
        // example, min 0.2, max 0.6 and a draw of 0.5 give 0.2 + 0.5 × 0.4 = 0.4.
        float value = min == max ? min : min + RANDOM.nextFloat() * (max - min);
        switch (id) {
            case 1:
                particle.entity.setRotation(value);
                break;
            case 2:
                particle.entity.setScale(value);
                break;
            // Any id other than 1 or 2 ends up here and sets alpha, as the one-argument
            // constructor does with id 0.
            default:
                particle.entity.setAlpha(value);
                break;
        }
    }
}
