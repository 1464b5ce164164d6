// Stand-in for a shrunk class of the WorkManager library (androidx.work), which the shrinker merged
// from two small classes: the library's Logger (static c() gives the shared logger, a(tag, message)
// logs at debug level) and a pair of session limits (the constructor's two ints). Own code.
package androidx.work;

import android.util.Log;

public class o_2 {
    private static o_2 logger;

    public final int maxEvents;
    public final int maxSessions;

    public o_2(int maxEvents, int maxSessions) {
        this.maxEvents = maxEvents;
        this.maxSessions = maxSessions;
    }

    /** The shared logger. */
    public static synchronized o_2 c() {
        if (logger == null) {
            logger = new o_2(0, 0);
        }
        return logger;
    }

    /** Logs the message under the tag at debug level. */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
