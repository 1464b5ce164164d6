package androidx.activity;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A game task that the shrinker placed in this package (it is not part of the activity library):
 * sets a loaded typeface on a text view, on the view's own thread.
 */
public final class g implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;
    public final int kind;

    public g(TextView textView, Typeface typeface, int style, int kind) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.textView.setTypeface(this.typeface, this.style);
    }
}
