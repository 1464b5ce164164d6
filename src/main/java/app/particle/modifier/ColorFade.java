package app.particle.modifier;

import app.particle.ParticleContext;

/**
 * Fades each particle's alpha from one value to another between two times of its life (the
 * particle alpha modifier).
 */
public class ColorFade extends TimedParticleModifier {

    public final float fromAlpha;
    public final float toAlpha;

    public ColorFade(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        this(fromTime, toTime, fromAlpha, toAlpha, null, 0);
    }

    /** Eased fade-out over the particle's life up to toTime (town leaves; the tree keeps no alphas for it: 1 -> 0 assumed). */
    public ColorFade(float toTime, easing.TaskCallback ease) {
        this(0f, toTime, 1f, 0f, ease, 0);
    }

    public ColorFade(float fromTime, float toTime, float fromAlpha, float toAlpha, easing.TaskCallback ease, int id) {
        super(fromTime, toTime, ease);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    protected void apply(ParticleContext particle, float fraction) {
        particle.entity.setAlpha(lerp(fromAlpha, toAlpha, fraction));
    }
}
