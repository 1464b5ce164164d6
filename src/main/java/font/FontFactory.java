/*
 * Makes fonts from TTF assets in three ways. Each joins FontConfig.basePath to the path, loads the
 * typeface with Font.loadTypeface, which falls back to the default typeface, and turns ARGB ints
 * into engine colours with Font.toColor.
 */
package font;

import android.content.res.AssetManager;

import atlas.TextureAtlas;

/** Makes fonts from TTF assets under {@link FontConfig#basePath} (FontFactory); colours are Android ARGB ints. */
public final class FontFactory {

    private FontFactory() {
    }

    public static Font create(final Object fontManager, final TextureAtlas texture, final AssetManager assets, final String path,
            final float size, final boolean antiAlias) {
        // Without a colour the font is white; that ARGB int goes through toColor like any other.
        return create(fontManager, texture, assets, path, size, antiAlias, android.graphics.Color.WHITE);
    }

    public static Font create(final Object fontManager, final TextureAtlas texture, final AssetManager assets, final String path,
            final float size, final boolean antiAlias, final int color) {
        // The path is joined by plain concatenation, so basePath must end with its separator:
        // "font/" + "a.ttf" gives "font/a.ttf".
        return new Font(texture, Font.loadTypeface(assets, FontConfig.basePath + path), size, antiAlias, Font.toColor(color));
    }

    public static Font createStroke(final Object fontManager, final TextureAtlas texture, final AssetManager assets, final String path,
            final float size, final boolean antiAlias, final int color, final float strokeWidth, final int strokeColor) {
        // Font.getTextWidth adds strokeWidth on each side of the measured width.
        return new Font(texture, Font.loadTypeface(assets, FontConfig.basePath + path), size, antiAlias, Font.toColor(color), strokeWidth,
                Font.toColor(strokeColor));
    }
}
