package androidx.emoji2.text;

import android.text.Spannable;

/**
 * A text with the spans the emoji processing adds (placed in this package by the shrinker); spans
 * are set on the wrapped spannable.
 */
public final class b0_2 {
    public final Spannable text;

    public b0_2(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        this.text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return this.text.toString();
    }
}
