package atlas;

import java.util.ArrayList;

import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import region.TextureRegion;

/**
 * A texture atlas whose regions are placed by a builder: regions are added first, then {@link #build}
 * places them, then the atlas is loaded.
 */
public class BuildableBitmapTextureAtlas extends TextureAtlas {

    public final ArrayList<TextureRegion> sources = new ArrayList<>();
    public boolean built;

    public BuildableBitmapTextureAtlas(final Object textureManager, final int width, final int height, final TextureOptions textureOptions) {
        super(textureManager, width, height, textureOptions);
    }

    public BuildableBitmapTextureAtlas(final Object textureManager, final int width, final int height) {
        super(textureManager, width, height);
    }

    /** After the regions were placed (addFrame): the atlas goes up to the GPU (the book's page-turn strip). */
    public BuildableBitmapTextureAtlas build() throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        load();
        return this;
    }

    /** Adds a region for the builder to place. */
    public void addSourceRegion(final TextureRegion region) {
        this.sources.add(region);
        addRegion(region);
    }

    /** As build (the name the chamber's and the hideout's atlases are built by, inside the same try). */
    public BuildableBitmapTextureAtlas addRegion(final ITextureAtlasBuilder builder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        return build(builder);
    }

    /** Places the added regions in the atlas; throws when they do not fit. */
    public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder builder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        final int[][] sizes = new int[this.sources.size()][];
        for (int i = 0; i < sizes.length; i++) {
            final TextureRegion source = this.sources.get(i);
            sizes[i] = new int[] {(int) Math.ceil(source.getWidth() * sourceTiles(source)[0]),
                    (int) Math.ceil(source.getHeight() * sourceTiles(source)[1])};
        }
        final int[][] positions = builder.place(this.width, this.height, sizes);
        for (int i = 0; i < positions.length; i++) {
            moveSource(this.sources.get(i), positions[i][0], positions[i][1]);
        }
        this.built = true;
        return this;
    }

    /**
     * {@link #build} under the names other callers use; a builder failure (the regions do not fit)
     * is thrown on as an IllegalStateException, since these callers do not catch it.
     */
    public BuildableBitmapTextureAtlas setFrame(final ITextureAtlasBuilder builder) {
        try {
            return build(builder);
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            throw new IllegalStateException(e);
        }
    }

    public BuildableBitmapTextureAtlas addTextureRegion(final ITextureAtlasBuilder builder) {
        return setFrame(builder);
    }

    public BuildableBitmapTextureAtlas addFrame(final ITextureAtlasBuilder builder) {
        return setFrame(builder);
    }

    public BuildableBitmapTextureAtlas populate(final ITextureAtlasBuilder builder) {
        return setFrame(builder);
    }

    private static int[] sourceTiles(final TextureRegion source) {
        if (source instanceof geometry.TiledTextureRegion) {
            final geometry.TiledTextureRegion tiled = (geometry.TiledTextureRegion) source;
            return new int[] {tiled.tileColumns, tiled.tileRows};
        }
        return new int[] {1, 1};
    }

    private static void moveSource(final TextureRegion source, final float x, final float y) {
        final float dx = x - source.getTextureX();
        final float dy = y - source.getTextureY();
        if (source instanceof geometry.TiledTextureRegion) {
            for (final TextureRegion tile : ((geometry.TiledTextureRegion) source).tiles) {
                tile.setTexturePosition(tile.getTextureX() + dx, tile.getTextureY() + dy);
            }
        }
        source.setTexturePosition(x, y);
    }

    /** Forgets the added regions, so the atlas can be built again. */
    @Override
    public void clear() {
        super.clear();
        this.sources.clear();
        this.built = false;
    }

    public void release() {
        unload();
        clear();
    }
}
