package app.adapters;

import android.os.Bundle;

import app.text.GameHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Static helpers: analytics events with one parameter, and waiting for a future's value without
 * giving up on interrupts.
 */
public final class BaseAdapter {

    private BaseAdapter() {
    }

    /** Logs the event name with one parameter, key = value, to the app's analytics. */
    public static void logEvent(String name, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        FirebaseAnalytics.getInstance(GameHelper.instance.activity).logEvent(name, params);
    }

    /**
     * Waits for the future's value. An interrupt does not stop the wait; the thread's interrupt
     * flag is set again once the value is there. A failed future throws its ExecutionException.
     */
    public static Object getUninterruptibly(Future<?> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
