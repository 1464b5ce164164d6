package motion;

import entity.EventData;
import modifier.BaseModifier;
import modifier.TaskCallback;
import path.PathTiming;

/**
 * Moves the entity along a path (PathModifier). The duration is shared out among the segments by
 * their length, and the ease function is applied within each segment. The path listener hears the
 * start of the move, the start and end of each waypoint's segment, and the end of the move.
 */
public class MoveAction extends BaseModifier {

    /** Told how a path move goes (IPathModifierListener). */
    public interface PathListener {

        void onPathStarted(MoveAction modifier, EventData item);

        void onPathWaypointStarted(MoveAction modifier, EventData item, int waypointIndex);

        void onPathWaypointFinished(MoveAction modifier, EventData item, int waypointIndex);

        void onPathFinished(MoveAction modifier, EventData item);
    }

    protected final MovePath path;
    protected final PathListener pathListener;
    /** Seconds at which each segment begins; the last entry is the duration. */
    protected final float[] segmentStarts;
    protected int segment = -1;

    public MoveAction(float duration, MovePath path) {
        this(duration, path, null, null, null);
    }

    public MoveAction(float duration, MovePath path, TaskCallback listener) {
        this(duration, path, listener, null, null);
    }

    public MoveAction(float duration, MovePath path, easing.TaskCallback ease) {
        this(duration, path, null, null, ease);
    }

    public MoveAction(float duration, MovePath path, TaskCallback listener, PathListener pathListener) {
        this(duration, path, listener, pathListener, null);
    }

    public MoveAction(float duration, MovePath path, TaskCallback listener, PathListener pathListener,
            easing.TaskCallback ease) {
        super(duration, listener, ease);
        if (path.getSize() < 2) {
            throw new IllegalArgumentException("Path needs at least 2 points");
        }
        this.path = path;
        this.pathListener = pathListener;
        int segments = path.getSize() - 1;
        this.segmentStarts = new float[segments + 1];
        float length = path.getLength();
        float at = 0.0f;
        for (int i = 0; i < segments; i++) {
            segmentStarts[i] = at;
            float share = length > 0.0f ? path.getSegmentLength(i) / length : 1.0f / segments;
            at += duration * share;
        }
        segmentStarts[segments] = duration;
    }

    /**
     * The relay between an inner sequence and the path listener (app.stage.CallbackDispatcher kind 7
     * calls e.a() when the move starts and e.g() when it ends). This MoveAction tells its path listener
     * itself (onStart/onEnd), so it has no separate relay: e stays null.
     */
    public interface PathRelay {
        void a();

        void g();
    }

    public final PathRelay e = null;

    /** Tells the modifier listeners the move started (the relay's start half, CallbackDispatcher kind 7). */
    public void onModifierStarted(EventData item) {
        notifyStarted(item);
    }

    /** Tells the modifier listeners the move ended (the relay's end half, CallbackDispatcher kind 7). */
    public void onModifierFinished(EventData item) {
        notifyFinished(item);
    }

    public MovePath getPath() {
        return path;
    }

    /** The timing of the path parameter (linear; ScaledPathModifier scales the parameter before it). */
    protected PathTiming timing = PathTiming.LINEAR;

    public float evaluate(float pathParameter, Object entity) {
        return this.evaluateFor(pathParameter, (EventData) entity);
    }

    public float evaluateFor(float pathParameter, EventData entity) {
        return this.timing.evaluate(pathParameter, entity);
    }

    @Override
    protected void onStart(EventData item) {
        item.setPosition(path.getX(0), path.getY(0));
        if (pathListener != null) {
            pathListener.onPathStarted(this, item);
        }
    }

    @Override
    protected void apply(float fraction, EventData item) {
        int segments = segmentStarts.length - 1;
        float t = getSecondsElapsed();
        int target = 0;
        while (target < segments - 1 && t >= segmentStarts[target + 1]) {
            target++;
        }
        // Walk waypoint by waypoint so that none is skipped on a long tick.
        while (segment < target) {
            if (segment >= 0) {
                setSegmentPosition(segment, 1.0f, item);
                if (pathListener != null) {
                    pathListener.onPathWaypointFinished(this, item, segment);
                }
            }
            segment++;
            if (pathListener != null) {
                pathListener.onPathWaypointStarted(this, item, segment);
            }
        }
        float start = segmentStarts[segment];
        float length = segmentStarts[segment + 1] - start;
        float local;
        if (length <= 0.0f) {
            local = 1.0f;
        } else if (ease == null) {
            local = (t - start) / length;
        } else {
            local = ease.ease(t - start, length);
        }
        setSegmentPosition(segment, local, item);
    }

    private void setSegmentPosition(int index, float local, EventData item) {
        float x = lerp(path.getX(index), path.getX(index + 1), local);
        float y = lerp(path.getY(index), path.getY(index + 1), local);
        item.setPosition(x, y);
    }

    @Override
    protected void onEnd(EventData item) {
        int last = segmentStarts.length - 2;
        item.setPosition(path.getX(last + 1), path.getY(last + 1));
        if (pathListener != null) {
            pathListener.onPathWaypointFinished(this, item, last);
            pathListener.onPathFinished(this, item);
        }
    }

    @Override
    public void reset() {
        super.reset();
        segment = -1;
    }

    @Override
    public MoveAction deepCopy() {
        return new MoveAction(duration, path.deepCopy(), firstListener(), pathListener, ease);
    }
}
