/*
 * Builds a rectangle from float x, y, width and height and passes them straight to NullHotSpot.
 */
package dortador;

import app.interact.NullHotSpot;

public final class FloatRectangle extends NullHotSpot {

    public FloatRectangle(float x, float y, float w, float h) {
        super(x, y, w, h);
    }

}
