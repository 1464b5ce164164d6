package hotspot;

import app.dispatch2.MoveListener;
import app.hotspot.HotSpot;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;

import motion.MovePath;

/**
 * The dungeon props' hot spot helpers (DungeonPropAbstract): keeping a water hot spot on its
 * entity, and walking the player up to a prop.
 */
public final class HotSpotUtils {

    private HotSpotUtils() {
    }

    /**
     * Puts the hot spot at (left, top) with the given size; right and bottom are the same edges as
     * the prop computed them (left + width, top + height for a well-formed spot).
     */
    public static void updateBounds(final HotSpot hotSpot, final GridWalker walker, final float left, final float right,
            final float top, final float bottom, final float width, final float height) {
        hotSpot.x = left;
        hotSpot.y = top;
        hotSpot.width = width;
        hotSpot.height = height;
    }

    /**
     * Walks the walker to the side of a prop it must face, then turns it that way and tells the
     * listener. Facing UP it stands below the prop (centerX, belowY), facing DOWN above it
     * (centerX, aboveY), facing LEFT to its right (rightX, sideY), facing RIGHT to its left
     * (leftX, sideY). The walk goes across first, then up or down; the coordinates come rounded to
     * the step already.
     */
    public static void walkTo(final Direction face, final Object unused, final GridWalker walker, final int step,
            final float centerX, final float leftX, final float rightX, final float sideY, final float aboveY,
            final float belowY, final MoveListener listener) {
        float targetX = centerX;
        float targetY = belowY;
        if (face == Direction.DOWN) {
            targetY = aboveY;
        } else if (face == Direction.LEFT) {
            targetX = rightX;
            targetY = sideY;
        } else if (face == Direction.RIGHT) {
            targetX = leftX;
            targetY = sideY;
        }
        final MovePath path = new MovePath(3);
        path.addPoint(walker.x, walker.y);
        path.addPoint(targetX, walker.y);
        path.addPoint(targetX, targetY);
        walker.followPath(path, new MoveListener() {
            @Override
            public void onStep(final int currentStep) {
                if (listener != null) {
                    listener.onStep(currentStep);
                }
            }

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onComplete() {
                if (face != null) {
                    walker.setFacing(face, true);
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }
}
