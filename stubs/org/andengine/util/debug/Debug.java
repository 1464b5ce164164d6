// Stand-in for AndEngine's org.andengine.util.debug.Debug: logs through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

    public static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void d(final Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }
}
