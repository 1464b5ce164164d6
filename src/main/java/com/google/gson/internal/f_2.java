package com.google.gson.internal;

import java.util.Comparator;

/**
 * A game comparator that the shrinker placed in this package (it is not part of the JSON library).
 * Kind 2 (the market's quest questions) puts texts in their natural order.
 */
public final class f_2 implements Comparator<Object> {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return String.valueOf(first).compareTo(String.valueOf(second));
    }
}
