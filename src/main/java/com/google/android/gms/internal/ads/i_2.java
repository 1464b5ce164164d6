package com.google.android.gms.internal.ads;

import android.os.Bundle;

import region.TextureRegion;

/**
 * Small game helpers that the shrinker placed in this package (they are not part of the ad SDK).
 */
public final class i_2 {
    private i_2() {
    }

    /**
     * The x at which a sprite of this region starts so that the point x lies factor widths into
     * it: x - width * factor (0.5 centres the sprite on x).
     */
    public static float a(TextureRegion region, float factor, float x) {
        return x - region.getWidth() * factor;
    }

    /** A bundle holding one string value. */
    public static Bundle g(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Appends text and a closing character to the builder and returns the result. */
    public static String o(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
