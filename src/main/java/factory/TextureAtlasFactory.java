package factory;

import atlas.TextureAtlas;
import atlas.TextureAtlas2;
import options.TextureOptions;
import org.andengine.engine.Engine;

/** Makes the engine's texture atlases (plain and buildable) of a size and options. */
public final class TextureAtlasFactory {

    private TextureAtlasFactory() {
    }

    public static TextureAtlas createAtlas(final Engine engine, final int width, final int height, final TextureOptions options) {
        return new TextureAtlas(engine == null ? null : engine.getTextureManager(), width, height, options);
    }

    public static TextureAtlas2 createBuildableAtlas(final Engine engine, final int width, final int height, final TextureOptions options) {
        return new TextureAtlas2(engine == null ? null : engine.getTextureManager(), width, height, options);
    }
}
