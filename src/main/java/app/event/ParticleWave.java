package app.event;

import app.particle.ParticleContext;
import app.particle.modifier.ParticleModifier;
import particle.ActionSprite;

import java.util.IdentityHashMap;

/**
 * A side-to-side sway for falling particles (leaves, glowing dots): over {@code duration} seconds of a
 * particle's life its x swings along a sine through {@code angle} radians, with an amplitude picked per
 * particle between {@code minAmplitude} and {@code maxAmplitude} pixels. GameUtils.postRectEvent is
 * the same call under the name most stage files give it.
 */
public abstract class ParticleWave {

    public static void addWave(float duration, float angle, float minAmplitude, float maxAmplitude,
            ActionSprite system) {
        system.addParticleModifier(new Wave(duration, angle, minAmplitude, maxAmplitude));
    }

    public static void postRectEvent(float duration, float angle, float minAmplitude, float maxAmplitude,
            ActionSprite system) {
        addWave(duration, angle, minAmplitude, maxAmplitude, system);
    }

    /** The modifier: remembers each particle's amplitude and the offset it last applied. */
    static final class Wave implements ParticleModifier {

        private static final java.util.Random RANDOM = new java.util.Random();

        final float duration;
        final float angle;
        final float minAmplitude;
        final float maxAmplitude;
        /** Per particle: amplitude, last applied offset. */
        final IdentityHashMap<ParticleContext, float[]> state = new IdentityHashMap<>();

        Wave(float duration, float angle, float minAmplitude, float maxAmplitude) {
            this.duration = duration;
            this.angle = angle;
            this.minAmplitude = minAmplitude;
            this.maxAmplitude = maxAmplitude;
        }

        @Override
        public void initialize(ParticleContext particle) {
            float amplitude = minAmplitude + RANDOM.nextFloat() * (maxAmplitude - minAmplitude);
            state.put(particle, new float[] {amplitude, 0.0f});
        }

        @Override
        public void update(ParticleContext particle) {
            float[] s = state.get(particle);
            if (s == null) {
                return;
            }
            if (particle.dead) {
                state.remove(particle);
                return;
            }
            float t = duration <= 0.0f ? 1.0f : Math.min(1.0f, particle.secondsAlive / duration);
            float offset = s[0] * (float) Math.sin(angle * t);
            particle.entity.setX(particle.entity.getX() + offset - s[1]);
            s[1] = offset;
        }
    }
}
