package androidx.emoji2.text;

/**
 * The callback the game's text processing hands each emoji match to (placed in this package by
 * the shrinker): b is told of the match at start..end with its rasterizer and says whether to go
 * on; getResult gives what was built.
 */
public interface p<T> {
    boolean b(CharSequence charSequence, int start, int end, x_2 rasterizer);

    T getResult();
}
