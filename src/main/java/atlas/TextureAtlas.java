package atlas;

import java.util.ArrayList;

import options.TextureOptions;
import region.TextureRegion;

/**
 * A texture atlas of a fixed size that regions are cut from (BitmapTextureAtlas). It keeps its regions
 * and whether it is loaded; there is no GPU texture.
 */
public class TextureAtlas {

    public final int width;
    public final int height;
    public final TextureOptions textureOptions;
    public final ArrayList<TextureRegion> regions = new ArrayList<>();
    public boolean loaded;

    public TextureAtlas(final Object textureManager, final int width, final int height, final TextureOptions textureOptions) {
        this.width = width;
        this.height = height;
        this.textureOptions = textureOptions == null ? TextureOptions.DEFAULT : textureOptions;
    }

    public TextureAtlas(final Object textureManager, final int width, final int height) {
        this(textureManager, width, height, TextureOptions.DEFAULT);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public TextureOptions getTextureOptions() {
        return this.textureOptions;
    }

    public void addRegion(final TextureRegion region) {
        this.regions.add(region);
    }

    public void load() {
        this.loaded = true;
    }

    /**
     * Places the added regions with the builder (BuildableBitmapTextureAtlas.build). A plain atlas
     * keeps its regions where they were created; BuildableBitmapTextureAtlas does the placing.
     */
    public TextureAtlas build(final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder builder)
            throws org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException {
        return this;
    }

    public void unload() {
        this.loaded = false;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLoadedToHardware() {
        return this.loaded;
    }

    /** Forgets the regions cut from this atlas. */
    public void clear() {
        this.regions.clear();
    }
}
