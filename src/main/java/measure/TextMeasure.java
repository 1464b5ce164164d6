package measure;

import font.Font;

/** Text measuring against a font (the width a line of text takes when drawn with it). */
public final class TextMeasure {

    private TextMeasure() {
    }

    /** getTextWidth under the name the map panel's proficiency label (battle.actor.ActionButton) measures by. */
    public static float measureWidth(final Font font, final CharSequence text) {
        return getTextWidth(font, text);
    }

    public static float getTextWidth(final Font font, final CharSequence text) {
        return font.getTextWidth(text);
    }
}
