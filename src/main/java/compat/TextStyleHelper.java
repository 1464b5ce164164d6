package compat;

import android.graphics.Typeface;

/**
 * The typeface state of a text view whose font loads asynchronously: whether the load is still
 * awaited, the typeface it produced, and the style to apply it with.
 */
public class TextStyleHelper {
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    public int typefaceStyle;
}
