package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * A tick that repeats on the main thread's looper while the game is paused (TileBackdrop.setPaused
 * starts it; resuming removes the pending tick and clears the handler). Not an engine timer: it
 * runs while the engine's update loop is stopped. The tree does not show work of its own for the
 * tick, so each tick only schedules the next one.
 */
public final class RepeatTimer {

    /** Milliseconds between ticks. */
    public static final long INTERVAL_MILLIS = 1000L;

    public static Handler handler;

    public static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            final Handler current = handler;
            if (current != null) {
                current.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    private RepeatTimer() {
    }

    public static void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL_MILLIS);
    }
}
