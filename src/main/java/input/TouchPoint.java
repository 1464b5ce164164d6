package input;

/**
 * A touch position in scene coordinates, as a hot spot tests it (NullHotSpot.contains/handleTouch).
 */
public final class TouchPoint {

    public final float x;
    public final float y;

    public TouchPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /** The position of a touch event. */
    public static TouchPoint of(final TouchEvent event) {
        return new TouchPoint(event.x, event.y);
    }
}
