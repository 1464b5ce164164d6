/*
 * Moves two entity values together from their start values to their end values over the duration.
 * The same fraction passes through lerp for each value. The id picks the target: MOVE sends the
 * pair to setPosition, and anything else sends it to setScale. All constructors except the last
 * fix the id to SCALE.
 */
package modifier;

import entity.EventData;

/**
 * Moves two values of the entity at once over the duration. The last constructor argument says
 * which: 1 scale (x and y), 2 position (x and y). The constructors without an id scale.
 */
public class ScaleModifier extends BaseModifier {

    /**
     * Only MOVE is tested in apply. SCALE, and any other id, scales.
     */
    public static final int SCALE = 1;
    public static final int MOVE = 2;

    public final float fromA;
    public final float toA;
    public final float fromB;
    public final float toB;
    public final int id;

    /**
     * The single from/to pair is used for both axes. For example, (d, 1, 2) grows x and y together
     * from 1 to 2.
     */
    public ScaleModifier(float duration, float from, float to) {
        this(duration, from, to, from, to, null, null, SCALE);
    }

    public ScaleModifier(float duration, float from, float to, TaskCallback listener) {
        this(duration, from, to, from, to, listener, null, SCALE);
    }

    public ScaleModifier(float duration, float from, float to, easing.TaskCallback ease) {
        this(duration, from, to, from, to, null, ease, SCALE);
    }

    public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null, null, SCALE);
    }

    public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY,
            TaskCallback listener) {
        this(duration, fromX, toX, fromY, toY, listener, null, SCALE);
    }

    /**
     * For MOVE, the X/Y parameters are position coordinates rather than scale factors.
     */
    public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY,
            TaskCallback listener, easing.TaskCallback ease, int id) {
        super(duration, listener, ease);
        this.fromA = fromX;
        this.toA = toX;
        this.fromB = fromY;
        this.toB = toY;
        this.id = id;
    }

    @Override
    protected void apply(float fraction, EventData item) {
        float a = lerp(fromA, toA, fraction);
        float b = lerp(fromB, toB, fraction);
        // Both values come from the same fraction, so x and y finish in step.
        if (id == MOVE) {
            item.setPosition(a, b);
        } else {
            item.setScale(a, b);
        }
    }

    @Override
    public ScaleModifier deepCopy() {
        // The copy keeps the endpoints, ease and id, and passes only firstListener() as its
        // listener.
        return new ScaleModifier(duration, fromA, toA, fromB, toB, firstListener(), ease, id);
    }
}
