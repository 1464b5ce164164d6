package app.particle.modifier;

import app.particle.ParticleContext;

/**
 * A particle modifier that moves values between {@code fromTime} and {@code toTime} of a
 * particle's life: before it the start values hold, after it the end values.
 */
public abstract class TimedParticleModifier implements ParticleModifier {

    protected final float fromTime;
    protected final float toTime;
    protected final easing.TaskCallback ease;

    protected TimedParticleModifier(float fromTime, float toTime, easing.TaskCallback ease) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.ease = ease;
    }

    @Override
    public void initialize(ParticleContext particle) {
        apply(particle, 0.0f);
    }

    @Override
    public void update(ParticleContext particle) {
        float t = particle.secondsAlive;
        if (t < fromTime) {
            return;
        }
        float span = toTime - fromTime;
        float fraction;
        if (span <= 0.0f || t >= toTime) {
            fraction = 1.0f;
        } else if (ease == null) {
            fraction = (t - fromTime) / span;
        } else {
            fraction = ease.ease(t - fromTime, span);
        }
        apply(particle, fraction);
    }

    protected abstract void apply(ParticleContext particle, float fraction);

    protected static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
