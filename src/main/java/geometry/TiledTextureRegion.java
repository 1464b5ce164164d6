/*
 * Holds a texture region cut into equal tiles, plus a current tile index for showing one tile at a
 * time. create divides an atlas rectangle into a grid and passes the tiles to the private
 * constructor. That constructor takes the region's own position and size from the first tile, so
 * width and height read as one tile's size. nextTile steps the index and wraps around, and
 * deepCopy duplicates every tile along with the index.
 */
package geometry;

import atlas.TextureAtlas;
import region.TextureRegion;

/**
 * A texture region cut into equal tiles, columns first then rows (TiledTextureRegion). Its width and
 * height are those of one tile.
 */
public class TiledTextureRegion extends TextureRegion {

    /**
     * Tiles are stored in row-major order, so a tile's index is row * tileColumns + col.
     */
    public final TextureRegion[] tiles;
    /** The same tiles, under the name other callers read them by. */
    public final TextureRegion[] regions;
    public final int tileColumns;
    public final int tileRows;
    public final int tileCount;
    public int currentTileIndex;

    public TiledTextureRegion(final TextureAtlas texture, final TextureRegion... tiles) {
        // Varargs tiles are treated as a single row, with one column per tile.
        this(texture, tiles, tiles.length, 1);
    }

    private TiledTextureRegion(final TextureAtlas texture, final TextureRegion[] tiles, final int columns, final int rows) {
        // With no tiles, the base region is empty at 0,0 and tileCount is 0.
        super(texture, tiles.length > 0 ? tiles[0].textureX : 0f, tiles.length > 0 ? tiles[0].textureY : 0f,
                tiles.length > 0 ? tiles[0].width : 0f, tiles.length > 0 ? tiles[0].height : 0f);
        this.tiles = tiles;
        this.regions = tiles;
        this.tileColumns = columns;
        this.tileRows = rows;
        this.tileCount = tiles.length;
    }

    /** Cuts the rectangle (x, y, width, height) of the atlas into columns x rows tiles. */
    public static TiledTextureRegion create(final TextureAtlas texture, final float x, final float y, final float width,
            final float height, final int columns, final int rows) {
        // Columns and rows below 1 are clamped to 1, so the divisions below never divide by zero
        // and the array size is never negative.
        final int cols = Math.max(1, columns);
        final int rws = Math.max(1, rows);
        // Example: width 96, height 64, 3 columns and 2 rows give 32x32 tiles, and tile 4 is row
        // 1, column 1 at (x + 32, y + 32).
        final float tileWidth = width / cols;
        final float tileHeight = height / rws;
        final TextureRegion[] tiles = new TextureRegion[cols * rws];
        for (int row = 0; row < rws; row++) {
            for (int col = 0; col < cols; col++) {
                tiles[row * cols + col] = new TextureRegion(texture, x + col * tileWidth, y + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return new TiledTextureRegion(texture, tiles, cols, rws);
    }

    public int getTileCount() {
        return this.tileCount;
    }

    public int getCurrentTileIndex() {
        return this.currentTileIndex;
    }

    public void setCurrentTileIndex(final int index) {
        this.currentTileIndex = index;
    }

    public void nextTile() {
        // Wraps to 0 after the last tile, for example from 5 to 0 with 6 tiles; max(1, ...) keeps
        // an empty region at index 0 instead of dividing by zero.
        this.currentTileIndex = (this.currentTileIndex + 1) % Math.max(1, this.tileCount);
    }

    /**
     * The index must lie between 0 and tileCount - 1, or the array access throws.
     */
    public TextureRegion getTextureRegion(final int index) {
        return this.tiles[index];
    }

    public float getTileWidth() {
        return this.width;
    }

    public float getTileHeight() {
        return this.height;
    }

    public float getWidth(final int index) {
        return this.tiles[index].width;
    }

    public float getHeight(final int index) {
        return this.tiles[index].height;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        final TextureRegion[] copies = new TextureRegion[this.tiles.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = this.tiles[i].deepCopy();
        }
        final TiledTextureRegion copy = new TiledTextureRegion(this.texture, copies, this.tileColumns, this.tileRows);
        // The copy shows the same tile as this region.
        copy.currentTileIndex = this.currentTileIndex;
        return copy;
    }
}
