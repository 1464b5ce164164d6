package factory;

import atlas.BuildableBitmapTextureAtlas;
import options.TextureOptions;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

/** Makes the engine's texture atlases (plain and buildable) of a size and options. */
public final class TextureAtlasFactory {

    private TextureAtlasFactory() {
    }

    /**
     * An atlas of the given size. It is buildable, so it serves both as a plain atlas (regions at given
     * positions) and as one whose regions a builder places.
     */
    public static BuildableBitmapTextureAtlas createAtlas(final Engine engine, final int width, final int height, final TextureOptions options) {
        return new BuildableBitmapTextureAtlas(engine == null ? null : engine.getTextureManager(), width, height, options);
    }

    /** Same as {@link #createAtlas(Engine, int, int, TextureOptions)}; the loader is not needed. */
    public static BuildableBitmapTextureAtlas createAtlas(final Engine engine, final ResourceLoader loader, final int width, final int height,
            final TextureOptions options) {
        return createAtlas(engine, width, height, options);
    }

    /** Same as {@link #createBuildableAtlas(Engine, int, int, TextureOptions)}; the loader is not needed. */
    public static BuildableBitmapTextureAtlas createBuildableAtlas(final Engine engine, final ResourceLoader loader, final int width,
            final int height, final TextureOptions options) {
        return createBuildableAtlas(engine, width, height, options);
    }

    /** As createAtlas (the warehouse crates' prop atlas). */
    public static BuildableBitmapTextureAtlas createSizedAtlas(final Engine engine, final int width, final int height, final TextureOptions options) { return createAtlas(engine, width, height, options); }

    /** As createAtlas (the dream throne's floor atlas). */
    public static BuildableBitmapTextureAtlas createBaseAtlas(final Engine engine, final int width, final int height, final TextureOptions options) {
        return createAtlas(engine, width, height, options);
    }

    /** As createBuildableAtlas (the dream throne's queen portrait, built with a BlackPawn builder). */
    public static BuildableBitmapTextureAtlas createPortraitAtlas(final Engine engine, final int width, final int height, final TextureOptions options) {
        return createBuildableAtlas(engine, width, height, options);
    }

    /** createBuildableAtlas under the name the book's page-turn strip is made by. */
    public static BuildableBitmapTextureAtlas createTextureAtlasBuilder(final Engine engine, final int width, final int height, final TextureOptions options) {
        return createBuildableAtlas(engine, width, height, options);
    }

    public static BuildableBitmapTextureAtlas createBuildableAtlas(final Engine engine, final int width, final int height, final TextureOptions options) {
        return new BuildableBitmapTextureAtlas(engine == null ? null : engine.getTextureManager(), width, height, options);
    }
}
