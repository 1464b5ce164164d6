package logging;

/**
 * Where the billing logger sends its records (GuardCallback.logBillingEvent: target). This build has
 * no analytics backend, so the one implementation writes each record to the log and tells the
 * callback object nothing more.
 */
public interface LogTransport {
    void enqueue(LogEvent event, Object callback);

    /** The transport of this build: records go to the device log only. */
    LogTransport DEVICE_LOG = (event, callback) -> android.util.Log.d("BillingLogger", String.valueOf(event.payload));
}
