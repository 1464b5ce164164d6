/*
 * A particle initializer that gives each particle an AlphaModifier over lifetime seconds, with its
 * two values shifted by the same random amount in [-20, 20).
 */
package app.ui;

import java.util.Random;

import entity.Entity;
import app.event.util.EasingFunction;
import modifier.AlphaModifier;
import app.particle.ParticleContext;
import app.particle.initializer.ParticleInitializer;

public final class RandomOffsetInitializer implements ParticleInitializer {

    /**
     * Shared by every instance and seeded once from the clock at class load.
     */
    public static final Random RANDOM;

    static {
        RANDOM = new Random(System.currentTimeMillis());
    }

    /** RANDOM under the name the falling-leaf props read (they read it and use nothing of it). */
    public static final Random DEFAULT = RANDOM;

    public final float baseX;
    public final float baseY;
    public final float lifetime;

    /**
     * The second argument is stored as baseY and the third as baseX; initialize passes baseY to
     * the modifier first.
     */
    public RandomOffsetInitializer(float lifetime, float baseY, float baseX) {
        this.lifetime = lifetime;
        this.baseX = baseX;
        this.baseY = baseY;
    }

    @Override
    public final void initialize(final ParticleContext particleContext) {
        // nextFloat lies in [0, 1), so 40·r − 20 lies in [-20, 20), e.g. r = 0.25 gives -10.
        final float diffScaleOffsetResult = 40f * RANDOM.nextFloat() + -20f;
        final Entity popup = particleContext.entity;

        final float baseX = diffScaleOffsetResult + this.baseX;
        final float baseY = diffScaleOffsetResult + this.baseY;

        popup.registerEntityModifier(new AlphaModifier(lifetime, baseY, baseX, null, EasingFunction.sineOut(), 3));
    }
}
