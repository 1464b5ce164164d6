package app.particle.modifier;

import app.particle.ParticleContext;

/**
 * Scales each particle from one size to another over part of its life (the particle scale
 * modifier; the name is the tree's).
 */
public class ColorShift extends TimedParticleModifier {

    public final float fromScaleX;
    public final float toScaleX;
    public final float fromScaleY;
    public final float toScaleY;

    public ColorShift(float toTime, float fromScale, float toScale) {
        this(0.0f, toTime, fromScale, toScale, fromScale, toScale, null);
    }

    /** From time 0 to toTime: x scale from fromScaleX to toScaleX, y scale from fromScaleY to toScaleY. */
    public ColorShift(float toTime, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY) {
        this(0.0f, toTime, fromScaleX, toScaleX, fromScaleY, toScaleY, null);
    }

    public ColorShift(float toTime, float fromScale, float toScale, easing.TaskCallback ease) {
        this(0.0f, toTime, fromScale, toScale, fromScale, toScale, ease);
    }

    public ColorShift(float fromTime, float toTime, float fromScaleX, float toScaleX, float fromScaleY,
            float toScaleY, easing.TaskCallback ease) {
        super(fromTime, toTime, ease);
        this.fromScaleX = fromScaleX;
        this.toScaleX = toScaleX;
        this.fromScaleY = fromScaleY;
        this.toScaleY = toScaleY;
    }

    @Override
    protected void apply(ParticleContext particle, float fraction) {
        particle.entity.setScale(lerp(fromScaleX, toScaleX, fraction), lerp(fromScaleY, toScaleY, fraction));
    }
}
