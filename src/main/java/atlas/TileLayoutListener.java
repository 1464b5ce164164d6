package atlas;

import texture.PlacedBounds;

/** Told where an image was placed on its atlas, so the tiles cut from it can take their positions. */
public interface TileLayoutListener {

    void onTileLayout(PlacedBounds pivot);
}
