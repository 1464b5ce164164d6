/*
 * Sets the entity's alpha straight from the run fraction. Alpha rises with the fraction for
 * FADE_IN and falls for FADE_OUT.
 */
package modifier;

import entity.EventData;

/**
 * Fades the entity in (id 0: alpha 0 to 1) or out (id 1: alpha 1 to 0) over the duration.
 */
public class ScaleEffect extends BaseModifier {

    public static final int FADE_IN = 0;
    public static final int FADE_OUT = 1;

    /**
     * Any value other than FADE_OUT, not only FADE_IN, gives the rising fade.
     */
    public final int id;

    public ScaleEffect(float duration, int id) {
        this(duration, null, null, id);
    }

    public ScaleEffect(float duration, TaskCallback listener, int id) {
        this(duration, listener, null, id);
    }

    public ScaleEffect(float duration, easing.TaskCallback ease, int id) {
        this(duration, null, ease, id);
    }

    public ScaleEffect(float duration, TaskCallback listener, easing.TaskCallback ease, int id) {
        super(duration, listener, ease);
        this.id = id;
    }

    @Override
    protected void apply(float fraction, EventData item) {
        // For example, at a fraction of 0.25, FADE_OUT sets alpha to 0.75, and any other id sets
        // it to 0.25.
        item.setAlpha(id == FADE_OUT ? 1.0f - fraction : fraction);
    }

    @Override
    public ScaleEffect deepCopy() {
        // The copy keeps the duration, ease and id, and only firstListener().
        return new ScaleEffect(duration, firstListener(), ease, id);
    }
}
