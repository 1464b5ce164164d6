package app.particle.modifier;

import app.particle.ParticleContext;

/**
 * Moves each particle's colour from one RGB to another over the first {@code toTime} seconds of
 * its life (the particle colour modifier).
 */
public class ColorLoop extends TimedParticleModifier {

    public final float fromRed;
    public final float toRed;
    public final float fromGreen;
    public final float toGreen;
    public final float fromBlue;
    public final float toBlue;

    public ColorLoop(float toTime, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue,
            float toBlue) {
        super(0.0f, toTime, null);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    protected void apply(ParticleContext particle, float fraction) {
        particle.entity.setColor(lerp(fromRed, toRed, fraction), lerp(fromGreen, toGreen, fraction),
                lerp(fromBlue, toBlue, fraction));
    }
}
