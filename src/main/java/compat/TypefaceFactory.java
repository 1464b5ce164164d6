package compat;

import android.graphics.Typeface;
import android.os.Build;

/** Makes a typeface of a given weight and slant from a base one (API 28 and later; else the base). */
public final class TypefaceFactory {

    private TypefaceFactory() {
    }

    public static Typeface create(final Typeface family, final int weight, final boolean italic) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Typeface.create(family, weight, italic);
        }
        return family;
    }
}
