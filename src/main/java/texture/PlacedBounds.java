package texture;

import region.Bounds;

/** An image's size and where its top-left corner was placed on the atlas. */
public class PlacedBounds extends Bounds {
    public int x;
    public int y;

    public PlacedBounds(final int x, final int y, final int width, final int height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }
}
