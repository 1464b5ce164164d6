package geometry;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * The overlap test of a walker's bounds against an area (a monster's trigger area, a blocked area,
 * a hot spot): both rectangles are given by their edges, the walker's first (top, bottom, left,
 * right), then the area's in the same order. When they overlap, the listener is told so
 * (onComplete); touching edges do not count.
 */
public final class Drawing {

    private Drawing() {
    }

    public static boolean overlaps(final float top, final float bottom, final float left, final float right,
            final float areaTop, final float areaBottom, final float areaLeft, final float areaRight) {
        return left < areaRight && right > areaLeft && top < areaBottom && bottom > areaTop;
    }

    /** Returns the listener (after telling it) when the rectangles overlap, else null. */
    public static ActionListener findOverlap(final float top, final float bottom, final float left, final float right,
            final float areaTop, final float areaBottom, final float areaLeft, final float areaRight, final ActionListener listener) {
        if (!overlaps(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight)) {
            return null;
        }
        if (listener != null) {
            listener.onComplete();
        }
        return listener;
    }

    public static void handleOverlap(final float top, final float bottom, final float left, final float right,
            final float areaTop, final float areaBottom, final float areaLeft, final float areaRight, final ActionListener listener) {
        findOverlap(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight, listener);
    }

    /** The stage walker's contact test: edges given top, bottom, right, left; runs the callback when the boxes overlap. */
    public static void handleContact(final float top, final float bottom, final float right, final float left,
            final float areaTop, final float areaBottom, final float areaRight, final float areaLeft, final Runnable callback) {
        if (overlaps(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight) && callback != null) {
            callback.run();
        }
    }

    /** GridWalker's name for handleOverlap (the walker against its hot spots). */
    public static void checkOverlap(final float top, final float bottom, final float left, final float right,
            final float areaTop, final float areaBottom, final float areaLeft, final float areaRight, final ActionListener listener) {
        findOverlap(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight, listener);
    }

    /**
     * As findOverlap with the area's edges first and the walker's second (the desert puzzle's spotting test):
     * null when they do not overlap; else the listener is told and the side of the area the walker comes in
     * from is returned (the side with the least overlap).
     */
    public static Direction getOverlapDirection(final float areaTop, final float areaBottom, final float areaLeft, final float areaRight,
            final float top, final float bottom, final float left, final float right, final ActionListener listener) {
        if (!overlaps(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight)) {
            return null;
        }
        if (listener != null) {
            listener.onComplete();
        }
        final float fromTop = bottom - areaTop;
        final float fromBottom = areaBottom - top;
        final float fromLeft = right - areaLeft;
        final float fromRight = areaRight - left;
        final float least = Math.min(Math.min(fromTop, fromBottom), Math.min(fromLeft, fromRight));
        if (least == fromTop) {
            return Direction.UP;
        }
        if (least == fromBottom) {
            return Direction.DOWN;
        }
        return least == fromLeft ? Direction.LEFT : Direction.RIGHT;
    }
}
