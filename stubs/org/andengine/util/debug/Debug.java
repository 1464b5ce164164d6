// Stand-in for AndEngine's org.andengine.util.debug.Debug: logs through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

    public static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void d(final String message) {
        Log.d(TAG, message);
    }

    public static void d(final Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }

    public static void d(final String message, final Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public static void i(final String message) {
        Log.i(TAG, message);
    }

    public static void w(final String message) {
        Log.w(TAG, message);
    }

    public static void w(final Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void e(final String message) {
        Log.e(TAG, message);
    }

    public static void e(final Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(final String message, final Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
