/*
 * Writes messages to the Android log under one fixed tag, skipping any call whose level the
 * isLoggable check rejects.
 */
package app.logging;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    public CrashLogger() {
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    /**
     * Levels follow android.util.Log: at INFO (4) and above this always returns true, so warnings
     * always print, while DEBUG (3) and VERBOSE (2) print only when the tag is enabled on the
     * device.
     */
    public boolean isLoggable(int i) {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }
}
