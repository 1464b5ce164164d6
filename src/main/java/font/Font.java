package font;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import atlas.TextureAtlas;
import org.andengine.util.color.Color;

/**
 * A font of one typeface and size (Font): it measures text for the texts built with it. The typeface
 * comes from a TTF asset when that is present, otherwise the default typeface is used.
 */
public class Font {

    public final TextureAtlas texture;
    public final float size;
    public final boolean antiAlias;
    public final Color color;
    public final float strokeWidth;
    public final Color strokeColor;
    public final Paint paint = new Paint();
    public boolean loaded;
    /** The engine's font manager, which lists the fonts made (StoreStageAssets takes its font out on unload). */
    public final manager.FontManager fontManager = manager.FontManager.instance;

    public Font(final TextureAtlas texture, final Typeface typeface, final float size, final boolean antiAlias, final Color color) {
        this(texture, typeface, size, antiAlias, color, 0f, null);
    }

    public Font(final TextureAtlas texture, final Typeface typeface, final float size, final boolean antiAlias, final Color color,
            final float strokeWidth, final Color strokeColor) {
        this.texture = texture;
        this.size = size;
        this.antiAlias = antiAlias;
        this.color = color == null ? Color.WHITE : color;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.paint.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
        this.paint.setTextSize(size);
        this.paint.setAntiAlias(antiAlias);
    }

    /** An Android ARGB colour as an engine colour. */
    public static Color toColor(final int argb) {
        return new Color(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f, ((argb >>> 24) & 0xFF) / 255f);
    }

    /** The typeface of a TTF asset, or the default typeface when the asset cannot be read. */
    public static Typeface loadTypeface(final AssetManager assets, final String path) {
        if (assets != null && path != null) {
            try {
                return Typeface.createFromAsset(assets, path);
            } catch (final RuntimeException e) {
                // The asset is missing or not a font: fall back to the default typeface.
            }
        }
        return Typeface.DEFAULT;
    }

    public void load() {
        this.loaded = true;
        if (this.texture != null) {
            this.texture.load();
        }
    }

    public void unload() {
        this.loaded = false;
        if (this.texture != null) {
            this.texture.unload();
        }
    }

    public TextureAtlas getTexture() {
        return this.texture;
    }

    public float getSize() {
        return this.size;
    }

    /** The height of one line. */
    public float getLineHeight() {
        final Paint.FontMetrics metrics = this.paint.getFontMetrics();
        final float height = metrics.descent - metrics.ascent;
        return height > 0f ? height : this.size;
    }

    public float getAscent() {
        final float ascent = -this.paint.getFontMetrics().ascent;
        return ascent > 0f ? ascent : this.size * 0.8f;
    }

    /** The width of one line of text. */
    public float getTextWidth(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return 0f;
        }
        final float width = this.paint.measureText(text, 0, text.length());
        return width > 0f ? width + this.strokeWidth * 2f : text.length() * this.size * 0.5f;
    }
}
