package options;

/**
 * How a texture atlas is sampled and wrapped (TextureOptions). There is no renderer: the options are
 * kept for what reads them.
 */
public class TextureOptions {

    public static final int GL_NEAREST = 0x2600;
    public static final int GL_LINEAR = 0x2601;
    public static final int GL_CLAMP_TO_EDGE = 0x812F;
    public static final int GL_REPEAT = 0x2901;

    public static final TextureOptions NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions REPEATING_NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_REPEAT, GL_REPEAT, false);
    public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT, false);
    public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
    public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_REPEAT, GL_REPEAT, true);
    public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT, true);
    public static final TextureOptions DEFAULT = NEAREST;

    public final int minFilter;
    public final int magFilter;
    public final int wrapS;
    public final int wrapT;
    public final boolean preMultiplyAlpha;

    public TextureOptions(final int minFilter, final int magFilter, final int wrapS, final int wrapT, final boolean preMultiplyAlpha) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
        this.preMultiplyAlpha = preMultiplyAlpha;
    }

    public boolean isPreMultiplyAlpha() {
        return this.preMultiplyAlpha;
    }
}
