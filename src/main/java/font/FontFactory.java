package font;

import android.content.res.AssetManager;

import atlas.TextureAtlas;
import org.andengine.util.color.Color;

/** Makes fonts from TTF assets under {@link FontConfig#basePath} (FontFactory). */
public final class FontFactory {

    private FontFactory() {
    }

    public static Font create(final Object fontManager, final TextureAtlas texture, final AssetManager assets, final String path,
            final float size, final boolean antiAlias) {
        return create(fontManager, texture, assets, path, size, antiAlias, Color.WHITE);
    }

    public static Font create(final Object fontManager, final TextureAtlas texture, final AssetManager assets, final String path,
            final float size, final boolean antiAlias, final Color color) {
        return new Font(texture, Font.loadTypeface(assets, FontConfig.basePath + path), size, antiAlias, color);
    }

    public static Font createStroke(final Object fontManager, final TextureAtlas texture, final AssetManager assets, final String path,
            final float size, final boolean antiAlias, final Color color, final float strokeWidth, final Color strokeColor) {
        return new Font(texture, Font.loadTypeface(assets, FontConfig.basePath + path), size, antiAlias, color, strokeWidth, strokeColor);
    }
}
