package graphics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import font.Font;
import geometry.TiledTextureRegion;
import region.TextureRegion;
import resource.ResourceLoader;

/**
 * Cuts texture regions for image assets out of atlases (BitmapTextureAtlasTextureRegionFactory). A
 * region's size is the asset image's size, read from the PNG header under {@link #basePath}; when the
 * image cannot be read, the region takes the rest of the atlas from its position (plain atlases) or the
 * whole atlas (buildable ones).
 */
public final class SpriteFactory {

    /** The asset folder of the images ("gfx/"), put in front of every path. */
    public static String basePath = "";

    private SpriteFactory() {
    }

    public static SharedPreferences getPreferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** A region for the image at (textureX, textureY) of a plain atlas. */
    public static TextureRegion createRegion(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int textureX, final int textureY) {
        final int[] size = readImageSize(loader == null ? null : loader.getAssets(), path);
        final float width = size != null ? size[0] : Math.max(1, atlas.getWidth() - textureX);
        final float height = size != null ? size[1] : Math.max(1, atlas.getHeight() - textureY);
        final TextureRegion region = new TextureRegion(atlas, textureX, textureY, width, height);
        if (atlas instanceof BuildableBitmapTextureAtlas) {
            ((BuildableBitmapTextureAtlas) atlas).addSourceRegion(region);
        } else {
            atlas.addRegion(region);
        }
        return region;
    }

    /** A region of the image cut in columns x rows tiles, added to a buildable atlas for its builder. */
    public static TiledTextureRegion createTiledRegion(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int columns, final int rows) {
        final int[] size = readImageSize(loader == null ? null : loader.getAssets(), path);
        final float width = size != null ? size[0] : atlas.getWidth();
        final float height = size != null ? size[1] : atlas.getHeight();
        final TiledTextureRegion region = TiledTextureRegion.create(atlas, 0f, 0f, width, height, columns, rows);
        if (atlas instanceof BuildableBitmapTextureAtlas) {
            ((BuildableBitmapTextureAtlas) atlas).addSourceRegion(region);
        } else {
            atlas.addRegion(region);
        }
        return region;
    }

    /** The width and height in a PNG asset's header, or null when it cannot be read. */
    public static int[] readImageSize(final AssetManager assets, final String path) {
        if (assets == null || path == null) {
            return null;
        }
        try (InputStream in = assets.open(basePath + path)) {
            final byte[] header = new byte[24];
            int read = 0;
            while (read < header.length) {
                final int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            if ((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G'
                    || header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
                return null;
            }
            return new int[] {readInt(header, 16), readInt(header, 20)};
        } catch (final IOException | RuntimeException e) {
            return null;
        }
    }

    private static int readInt(final byte[] b, final int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }

    // ---- the names other callers cut regions by (= createRegion / createTiledRegion) ----

    public static TextureRegion createTexture(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int textureX, final int textureY) {
        return createRegion(atlas, loader, path, textureX, textureY);
    }

    public static TextureRegion createFromAsset(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int textureX, final int textureY) {
        return createRegion(atlas, loader, path, textureX, textureY);
    }

    public static TiledTextureRegion loadTiledRegion(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int columns, final int rows) {
        return createTiledRegion(atlas, loader, path, columns, rows);
    }

    public static TiledTextureRegion loadTiledTextureRegion(final TextureAtlas atlas, final ResourceLoader loader,
            final String path, final int columns, final int rows) {
        return createTiledRegion(atlas, loader, path, columns, rows);
    }

    public static TiledTextureRegion createTiledFromAsset(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int columns, final int rows) {
        return createTiledRegion(atlas, loader, path, columns, rows);
    }

    /** createTiledRegion under the name CommonAssets calls it by. */
    public static TiledTextureRegion createTiledTextureRegion(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int columns, final int rows) {
        return createTiledRegion(atlas, loader, path, columns, rows);
    }

    /** createRegion under the name CommonAssets calls it by. */
    public static TextureRegion createTextureRegion(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int textureX, final int textureY) {
        return createRegion(atlas, loader, path, textureX, textureY);
    }

    /** createRegion under the name the book scene's loader (ActionWrapperB) calls it by. */
    public static TextureRegion loadTexture(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int textureX, final int textureY) {
        return createRegion(atlas, loader, path, textureX, textureY);
    }

    /** createTiledRegion under the name the book scene's loader (ActionWrapperB) calls it by. */
    public static TiledTextureRegion loadTextureRegion(final TextureAtlas atlas, final ResourceLoader loader, final String path,
            final int columns, final int rows) {
        return createTiledRegion(atlas, loader, path, columns, rows);
    }

    // ---- text measuring (FontUtils.measureText) ----

    /** The width of the text in the font. */
    /** The width of a label's measured text box (its textWidth, textHeight), as the book centres labels by it. */
    public static float measureWidth(final float width, final float height) {
        return width;
    }

    public static float measureText(final Font font, final CharSequence text) {
        return text == null ? 0f : measureText(font, text, 0, text.length());
    }

    /** The width of the characters start (inclusive) to end (exclusive) of the text in the font. */
    public static float measureText(final Font font, final CharSequence text, final int start, final int end) {
        if (font == null || text == null || end <= start) {
            return 0f;
        }
        return font.getTextWidth(text.subSequence(Math.max(0, start), Math.min(text.length(), end)));
    }

    public static float textWidth(final Font font, final CharSequence text) {
        return measureText(font, text);
    }

    public static float measureTextWidth(final Font font, final CharSequence text) {
        return measureText(font, text);
    }

    /** The larger of the two sizes. */
    public static float maxDimension(final float width, final float height) {
        return Math.max(width, height);
    }
}
