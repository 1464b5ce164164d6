package logging;

import android.util.Log;

/** Logs errors the game catches and goes on from (for example an atlas that could not be built). */
public final class ErrorLogger {

    public static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(final Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(final String message) {
        Log.e(TAG, message);
    }

    public static void log(final String message, final Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
