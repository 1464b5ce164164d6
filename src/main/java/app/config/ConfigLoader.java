package app.config;

import atlas.TextureAtlas;
import region.TextureRegion;

/**
 * Cuts regions out of a texture: NineSliceGrid takes its nine cells from one frame texture this way.
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /** A region of the texture at (x, y) with the given size, in texture pixels. */
    public static TextureRegion createProp(final TextureAtlas texture, final float x, final float y, final float width, final float height) {
        return new TextureRegion(texture, x, y, width, height);
    }
}
