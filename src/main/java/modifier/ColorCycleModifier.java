/*
 * Sets the entity's red, green and blue from three pairs of endpoints as the run fraction
 * advances. Each channel is computed with lerp and the result goes to item.setColor. BaseModifier
 * supplies the timing and the optional ease.
 */
package modifier;

import entity.EventData;
import org.andengine.util.color.Color;

/**
 * Moves the entity's colour from one RGB to another over the duration (the colour modifier).
 */
public class ColorCycleModifier extends BaseModifier {

    /**
     * deepCopy rebuilds the modifier from these six floats alone, so the Color objects passed in
     * are never held.
     */
    public final float fromRed;
    public final float toRed;
    public final float fromGreen;
    public final float toGreen;
    public final float fromBlue;
    public final float toBlue;

    public ColorCycleModifier(float duration, Color from, Color to) {
        this(duration, from, to, null);
    }

    /**
     * Each Color's red, green and blue are read once, here. Later changes to those Color objects
     * do not reach the modifier.
     */
    public ColorCycleModifier(float duration, Color from, Color to, easing.TaskCallback ease) {
        this(duration, from.getRed(), to.getRed(), from.getGreen(), to.getGreen(), from.getBlue(), to.getBlue(),
                ease, 0);
    }

    public ColorCycleModifier(float duration, float fromRed, float toRed, float fromGreen, float toGreen,
            float fromBlue, float toBlue, easing.TaskCallback ease, int id) {
        // No listener is passed to BaseModifier. deepCopy also passes none, so a copy starts
        // without one.
        super(duration, null, ease);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    protected void apply(float fraction, EventData item) {
        // All three channels use the same fraction, so they reach their end values together.
        item.setColor(lerp(fromRed, toRed, fraction), lerp(fromGreen, toGreen, fraction),
                lerp(fromBlue, toBlue, fraction));
    }

    @Override
    public ColorCycleModifier deepCopy() {
        return new ColorCycleModifier(duration, fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue, ease, 0);
    }
}
