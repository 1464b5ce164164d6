/*
 * Packs a texture's minification filter, magnification filter, wrap mode per axis and
 * premultiplied-alpha flag into one value that cannot change once built. Eight presets cover every
 * mix of nearest or linear filtering, clamp or repeat wrapping, and plain or premultiplied alpha,
 * and many alias fields point at those same instances. A caller picks a preset or builds its own
 * and hands it on, as the portal loader hands BILINEAR to its atlas. Because aliases share
 * instances, comparing with == matches a preset and all its aliases.
 */
package options;

/**
 * How a texture atlas is sampled and wrapped (TextureOptions). There is no renderer: the options are
 * kept for what reads them.
 */
public class TextureOptions {

    /**
     * The OpenGL enum values for these names, used as the presets' filter and wrap arguments.
     */
    public static final int GL_NEAREST = 0x2600;
    public static final int GL_LINEAR = 0x2601;
    public static final int GL_CLAMP_TO_EDGE = 0x812F;
    public static final int GL_REPEAT = 0x2901;

    /**
     * Each preset sets both filters to the same mode and both axes to the same wrap mode.
     */
    public static final TextureOptions NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions REPEATING_NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_REPEAT, GL_REPEAT, false);
    public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT, false);
    /**
     * These four repeat the four presets above, with the premultiplied-alpha flag set to true.
     */
    public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_REPEAT, GL_REPEAT, true);
    public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT, true);
    /**
     * DEFAULT is the same object as NEAREST, not a copy.
     */
    public static final TextureOptions DEFAULT = NEAREST;

    // The names other callers give the presets. Nothing is drawn, so the choice only matters to what
    // reads the options: plain ones sample NEAREST, smooth ones BILINEAR, glow/particle/transparent
    // ones take premultiplied alpha, repeating ones repeat.
    public static final TextureOptions FILTER_NEAREST = NEAREST;
    /**
     * Static fields initialize in text order, so each alias must stay below the preset it names;
     * moving one above it is an illegal forward reference and does not compile.
     */
    public static final TextureOptions SHARP = NEAREST;
    public static final TextureOptions PLAIN = NEAREST;
    public static final TextureOptions PLAIN_ATLAS = NEAREST;
    public static final TextureOptions standard = NEAREST;
    public static final TextureOptions DEFAULT_OPTIONS = NEAREST;
    public static final TextureOptions BITMAP_DEFAULT = NEAREST;
    public static final TextureOptions BASE = NEAREST;
    public static final TextureOptions BASE_OPTIONS = NEAREST;
    public static final TextureOptions PRIMARY = NEAREST;
    public static final TextureOptions OPTIONS_A = NEAREST;
    public static final TextureOptions TEXTURE_OPTIONS_1 = NEAREST;
    public static final TextureOptions SINGLE_IMAGE = NEAREST;
    public static final TextureOptions singleImageOptions = NEAREST;
    public static final TextureOptions SINGLE_SPRITE = NEAREST;
    public static final TextureOptions TILED_IMAGE = NEAREST;
    public static final TextureOptions tiledImageOptions = NEAREST;
    public static final TextureOptions TILED_SPRITE = NEAREST;
    public static final TextureOptions TILED_ATLAS = NEAREST;
    public static final TextureOptions STATIC_ATLAS = NEAREST;
    public static final TextureOptions SIMPLE_ATLAS_OPTIONS = NEAREST;
    public static final TextureOptions BUILDABLE_ATLAS = NEAREST;
    public static final TextureOptions BUILDABLE_ATLAS_OPTIONS = NEAREST;
    public static final TextureOptions ANIMATED = NEAREST;
    public static final TextureOptions ANIMATED_ATLAS = NEAREST;
    public static final TextureOptions CHARACTER_ANIMATION = NEAREST;
    public static final TextureOptions PROPS = NEAREST;
    public static final TextureOptions PROP_OPTIONS = NEAREST;
    public static final TextureOptions PROP_SPRITE = NEAREST;
    public static final TextureOptions PROP_ATLAS = NEAREST;
    public static final TextureOptions STAGE_PROP = NEAREST;
    public static final TextureOptions GROUND = NEAREST;
    public static final TextureOptions SCENERY = NEAREST;
    public static final TextureOptions BACKGROUND = NEAREST;
    public static final TextureOptions SMOOTH = BILINEAR;
    public static final TextureOptions FILTERED = BILINEAR;
    public static final TextureOptions LINEAR = BILINEAR;
    public static final TextureOptions OPTIONS_B = BILINEAR;
    public static final TextureOptions TEXTURE_OPTIONS_2 = BILINEAR;
    public static final TextureOptions ALTERNATE = BILINEAR;
    public static final TextureOptions ALTERNATIVE = BILINEAR;
    public static final TextureOptions PREMULTIPLIED = NEAREST_PREMULTIPLYALPHA;
    public static final TextureOptions TRANSPARENT = NEAREST_PREMULTIPLYALPHA;
    public static final TextureOptions NEAREST_PREMULTIPLY_ALPHA = NEAREST_PREMULTIPLYALPHA;
    public static final TextureOptions EFFECT_OPTIONS = NEAREST_PREMULTIPLYALPHA;
    public static final TextureOptions GLOW = NEAREST_PREMULTIPLYALPHA;
    public static final TextureOptions PARTICLE = NEAREST_PREMULTIPLYALPHA;
    /**
     * This is the only alias that repeats; no alias names REPEATING_BILINEAR or either bilinear
     * premultiplied preset.
     */
    public static final TextureOptions REPEAT_OPTIONS = REPEATING_NEAREST;

    /**
     * The presets store only GL_NEAREST or GL_LINEAR here; the constructor accepts any int.
     */
    public final int minFilter;
    public final int magFilter;
    /**
     * S is the horizontal texture axis and T the vertical one, as in OpenGL.
     */
    public final int wrapS;
    public final int wrapT;
    public final boolean preMultiplyAlpha;

    /**
     * Stores the arguments as given, with no range check. equals is not overridden, so a new
     * instance with the same values still differs from a preset.
     */
    public TextureOptions(final int minFilter, final int magFilter, final int wrapS, final int wrapT, final boolean preMultiplyAlpha) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
        this.preMultiplyAlpha = preMultiplyAlpha;
    }

    /**
     * Returns the public final field, so reading the field directly gives the same value.
     */
    public boolean isPreMultiplyAlpha() {
        return this.preMultiplyAlpha;
    }
}
