package util.trace;

import android.os.Trace;

/**
 * Android trace helper methods.
 */
public abstract class TraceCompat {

    /**
     * True only while a system trace is being captured.
     */
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

}
