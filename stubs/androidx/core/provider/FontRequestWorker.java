// Stand-in for AndroidX core's FontRequestWorker (androidx.core.provider), only its TypefaceResult:
// the outcome of a downloadable font request (the typeface, or a status code when it failed).
// Own code.
package androidx.core.provider;

import android.graphics.Typeface;

public class FontRequestWorker {

    public static final class TypefaceResult {
        public final Typeface typeface;
        /** 0: the typeface was retrieved; else the failure's status code. */
        public final int status;

        public TypefaceResult(Typeface typeface, int status) {
            this.typeface = typeface;
            this.status = status;
        }
    }
}
