// Stand-in for Firebase Crashlytics' uncaught-exception job (the Callable the crash controller
// queues on its worker, moved to this package by R8). No crash report is written or sent here:
// the job only logs that it ran. Own code.
package crashreport;

import android.util.Log;

import java.util.concurrent.Callable;

public final class UncaughtExceptionTask implements Callable<Object> {
    public final Object controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final Object settings;

    public UncaughtExceptionTask(Object controller, long timestamp, Throwable throwable, Thread thread, Object settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        Log.d("FirebaseCrashlytics", "Uncaught exception not recorded (no crash reporting here): " + throwable);
        return null;
    }
}
