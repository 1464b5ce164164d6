package androidx.emoji2.text;

/**
 * An emoji match's rasterizer data (placed in this package by the shrinker); c holds its flags.
 */
public class x_2 {
    public int c;

    public x_2(int flags) {
        this.c = flags;
    }
}
