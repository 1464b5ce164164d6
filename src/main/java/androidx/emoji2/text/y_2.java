package androidx.emoji2.text;

/**
 * The span that marks an emoji match in a text (placed in this package by the shrinker).
 */
public final class y_2 {
    public final x_2 rasterizer;

    public y_2(x_2 rasterizer) {
        this.rasterizer = rasterizer;
    }
}
