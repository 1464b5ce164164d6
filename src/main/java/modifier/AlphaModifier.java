package modifier;

import entity.EventData;

/**
 * Moves one value of the entity from {@code from} to {@code to} over the duration. The last
 * constructor argument says which value: 0 alpha, 1 x, 2 y, 3 rotation, 4 skew y (the second value
 * a slide puzzle piece's picture is given beside its rotation, PuzzleTile; the golem's resting -18).
 */
public class AlphaModifier extends BaseModifier {

    public static final int ALPHA = 0;
    public static final int MOVE_X = 1;
    public static final int MOVE_Y = 2;
    public static final int ROTATION = 3;
    public static final int SKEW_Y = 4;

    public final float from;
    public final float to;
    public final int id;

    public AlphaModifier(float duration, float from, float to, int id) {
        this(duration, from, to, null, null, id);
    }

    /**
     * The fade back out of the tower's books (TowerStageAssets: fade in, pause, then this with the
     * books' listener). DATA GAP: the call keeps only the listener and the easing; the fade mirrors
     * the fade in before it: 1.5 s of alpha from 1 to 0.
     */
    public AlphaModifier(TaskCallback listener, easing.TaskCallback ease) {
        this(1.5f, 1.0f, 0.0f, listener, ease, ALPHA);
    }

    public AlphaModifier(float duration, float from, float to, TaskCallback listener, int id) {
        this(duration, from, to, listener, null, id);
    }

    public AlphaModifier(float duration, float from, float to, easing.TaskCallback ease, int id) {
        this(duration, from, to, null, ease, id);
    }

    public AlphaModifier(float duration, float from, float to, TaskCallback listener,
            easing.TaskCallback ease, int id) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
        this.id = id;
    }

    @Override
    protected void apply(float fraction, EventData item) {
        float value = lerp(from, to, fraction);
        switch (id) {
            case ALPHA:
                item.setAlpha(value);
                break;
            case MOVE_Y:
                item.setY(value);
                break;
            case ROTATION:
                item.setRotation(value);
                break;
            case SKEW_Y:
                ((entity.Entity) item).skewY = value;
                break;
            default: // MOVE_X
                item.setX(value);
                break;
        }
    }

    @Override
    public AlphaModifier deepCopy() {
        return new AlphaModifier(duration, from, to, firstListener(), ease, id);
    }
}
