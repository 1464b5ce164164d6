package app.collision;

import entity.Entity;

/**
 * Collision test of two rotated, scaled rectangles (the fishing rod's tension knob against a fish
 * attack, OverlaySprite): fillBounds writes an entity's four corners in scene coordinates into a
 * bounds array (x0, y0, ... x3, y3), intersects tells whether two such convex outlines overlap
 * (separating axis test). boundsA / boundsB are shared scratch arrays: fill them right before the
 * test.
 */
public final class CollisionHelper {

    public static final float[] boundsA = new float[8];
    public static final float[] boundsB = new float[8];

    private CollisionHelper() {
    }

    /** The entity's corners (0,0), (w,0), (w,h), (0,h) in scene coordinates, into bounds. */
    public static void fillBounds(final Entity entity, final float[] bounds) {
        final float w = entity.getWidth();
        final float h = entity.getHeight();
        final float[][] corners = { {0f, 0f}, {w, 0f}, {w, h}, {0f, h} };
        for (int i = 0; i < 4; i++) {
            final float[] p = entity.convertLocalToSceneCoordinates(corners[i][0], corners[i][1]);
            bounds[2 * i] = p[0];
            bounds[2 * i + 1] = p[1];
        }
    }

    /** Whether the two convex outlines of count corners each overlap (touching counts). */
    public static boolean intersects(final float[] a, final float[] b, final int count) {
        return !hasSeparatingAxis(a, b, count) && !hasSeparatingAxis(b, a, count);
    }

    /** Whether one edge normal of outline a separates the outlines a and b. */
    private static boolean hasSeparatingAxis(final float[] a, final float[] b, final int count) {
        for (int i = 0; i < count; i++) {
            final int j = (i + 1) % count;
            final float nx = -(a[2 * j + 1] - a[2 * i + 1]);
            final float ny = a[2 * j] - a[2 * i];
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE;
            float minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int k = 0; k < count; k++) {
                final float pa = a[2 * k] * nx + a[2 * k + 1] * ny;
                final float pb = b[2 * k] * nx + b[2 * k + 1] * ny;
                minA = Math.min(minA, pa);
                maxA = Math.max(maxA, pa);
                minB = Math.min(minB, pb);
                maxB = Math.max(maxB, pb);
            }
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }
}
