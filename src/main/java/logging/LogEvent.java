package logging;

import com.google.android.datatransport.Priority;

/** One billing log record handed to a LogTransport: the event payload and how soon to send it. */
public final class LogEvent {
    public final Object payload;
    public final Priority priority;

    public LogEvent(final Object payload, final Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
