package measure;

import font.Font;

/** Text measuring against a font (the width a line of text takes when drawn with it). */
public final class TextMeasure {

    private TextMeasure() {
    }

    public static float getTextWidth(final Font font, final CharSequence text) {
        return font.getTextWidth(text);
    }
}
