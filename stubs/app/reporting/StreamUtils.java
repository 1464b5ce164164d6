// Stand-in for Firebase Crashlytics' stream helper (CommonUtils.closeOrLog; shrunk, named here as the
// game's code names it): closes a stream and logs a failure instead of throwing. Own code.
package app.reporting;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
