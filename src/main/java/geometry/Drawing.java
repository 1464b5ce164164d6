package geometry;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.HotSpotOverlapCallback;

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

    /**
     * The stage walker's contact test: edges given top, bottom, right, left, each box's side edges read in either order
     * (the walker's getRight is its box's left edge); runs the callback when the boxes overlap.
     */
    public static void handleContact(final float top, final float bottom, final float right, final float left,
            final float areaTop, final float areaBottom, final float areaRight, final float areaLeft, final Runnable callback) {
        if (overlaps(top, bottom, Math.min(left, right), Math.max(left, right), areaTop, areaBottom,
                Math.min(areaLeft, areaRight), Math.max(areaLeft, areaRight)) && callback != null) {
            callback.run();
        }
    }

    /**
     * The random item pickup's approach (EventRandomInventoryItemPickup): edges given top, bottom, right,
     * left, the walker's first, then the item's area. The walker faces the item from the side it stands
     * on (the side of least overlap when the boxes overlap, else the side its centre lies on); the first
     * facing the navigable allows, nearest side first, is taken (navigable.move).
     */
    public static void drawHighlight(final float top, final float bottom, final float right, final float left,
            final float areaTop, final float areaBottom, final float areaRight, final float areaLeft,
            final com.torrono.beyondcode.brinolin.common.Navigable navigable) {
        final float fromTop = Math.abs(bottom - areaTop);
        final float fromBottom = Math.abs(areaBottom - top);
        final float fromLeft = Math.abs(right - areaLeft);
        final float fromRight = Math.abs(areaRight - left);
        // Facing toward the item from each side: from above it faces DOWN, from below UP, from the left RIGHT, from the right LEFT.
        final Direction[] facings = {Direction.DOWN, Direction.UP, Direction.RIGHT, Direction.LEFT};
        final float[] distances = {fromTop, fromBottom, fromLeft, fromRight};
        if (!overlaps(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight)) {
            final float dx = (left + right - areaLeft - areaRight) * 0.5f;
            final float dy = (top + bottom - areaTop - areaBottom) * 0.5f;
            distances[0] = dy < 0 ? -Math.abs(dy) : Math.abs(dy) + 1e6f;
            distances[1] = dy > 0 ? -Math.abs(dy) : Math.abs(dy) + 1e6f;
            distances[2] = dx < 0 ? -Math.abs(dx) : Math.abs(dx) + 1e6f;
            distances[3] = dx > 0 ? -Math.abs(dx) : Math.abs(dx) + 1e6f;
        }
        final boolean[] tried = new boolean[4];
        for (int n = 0; n < 4; n++) {
            int best = -1;
            for (int i = 0; i < 4; i++) {
                if (!tried[i] && (best < 0 || distances[i] < distances[best])) {
                    best = i;
                }
            }
            tried[best] = true;
            if (navigable.canMove(facings[best])) {
                navigable.move(facings[best]);
                return;
            }
        }
    }

    /**
     * GridWalker's test of its box against a hot spot (its getRight is the box's left edge). Facing left or right,
     * the box reaches one box width that way, to the frame's side; facing up, one full step (12 px): a spot on a wall is
     * used from wherever within its last step the wall stops the walker, facing it (the box at the feet leads down).
     */
    public static void checkOverlap(final float top, final float bottom, final float left, final float right,
            final float areaTop, final float areaBottom, final float areaLeft, final float areaRight, final HotSpotOverlapCallback listener) {
        final float reach = listener.walker.getBoxWidth();
        findOverlap(listener.facing == Direction.UP ? top - 12.0f : top, bottom,
                listener.facing == Direction.LEFT ? left - reach : left, listener.facing == Direction.RIGHT ? right + reach : right,
                areaTop, areaBottom, areaLeft, areaRight, listener);
    }

    /**
     * The area's edges first and the walker's second (the desert puzzle's spotting test): null when they do not
     * overlap; else the side of the area the walker comes in from (the side with the least overlap). The listener
     * (HintBubble's ActionCode 11, a lost fight's way home) is not told: the spotting starts its own event.
     */
    public static Direction getOverlapDirection(final float areaTop, final float areaBottom, final float areaLeft, final float areaRight,
            final float top, final float bottom, final float left, final float right, final ActionListener listener) {
        if (!overlaps(top, bottom, left, right, areaTop, areaBottom, areaLeft, areaRight)) {
            return null;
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
