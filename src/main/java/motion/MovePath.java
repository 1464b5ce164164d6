package motion;

/**
 * The points of a path move (PathModifier's Path): made with the number of points it will hold,
 * then filled point by point with {@link #addPoint}, which returns the path for chaining.
 */
public class MovePath {

    public final float[] xs;
    public final float[] ys;
    public int size;

    public MovePath(int capacity) {
        this.xs = new float[capacity];
        this.ys = new float[capacity];
    }

    public MovePath(float[] xs, float[] ys) {
        if (xs.length != ys.length) {
            throw new IllegalArgumentException("Coordinate count mismatch");
        }
        this.xs = xs.clone();
        this.ys = ys.clone();
        this.size = xs.length;
    }

    /** A straight path from (x1, y1) to (x2, y2) with room for capacity points (the mix game's result icon). */
    public static MovePath line(float x1, float y1, float x2, float y2, int capacity) {
        return new MovePath(capacity).addPoint(x1, y1).addPoint(x2, y2);
    }

    /** Appends the point (x, y); more points than the capacity given are an error. */
    /** As addPoint. */
    public MovePath to(float x, float y) {
        return addPoint(x, y);
    }
    /** As addPoint (s37 EventQuest00502). */
    public MovePath addStep(float x, float y) {
        return addPoint(x, y);
    }
    public MovePath addPoint(float x, float y) {
        if (size >= xs.length) {
            throw new IllegalStateException("Path is full: " + xs.length + " points");
        }
        xs[size] = x;
        ys[size] = y;
        size++;
        return this;
    }

    public int getSize() {
        return size;
    }

    public float getX(int index) {
        return xs[index];
    }

    public float getY(int index) {
        return ys[index];
    }

    public float[] getCoordinatesX() {
        return java.util.Arrays.copyOf(xs, size);
    }

    public float[] getCoordinatesY() {
        return java.util.Arrays.copyOf(ys, size);
    }

    /** Length of the segment from point index to point index + 1. */
    public float getSegmentLength(int index) {
        float dx = xs[index + 1] - xs[index];
        float dy = ys[index + 1] - ys[index];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Sum of the segment lengths. */
    public float getLength() {
        float length = 0.0f;
        for (int i = 0; i + 1 < size; i++) {
            length += getSegmentLength(i);
        }
        return length;
    }

    public MovePath deepCopy() {
        MovePath copy = new MovePath(xs.length);
        System.arraycopy(xs, 0, copy.xs, 0, size);
        System.arraycopy(ys, 0, copy.ys, 0, size);
        copy.size = size;
        return copy;
    }
}
