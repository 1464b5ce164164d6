package crashreport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The crash report log of this run: when the run started, the background worker the log is written
 * on, and the breadcrumbs logged so far (time since the start, message).
 */
public final class CrashReporter {

    /** The workers the reporter writes on. */
    public static final class Workers {
        public final ExecutorService background = Executors.newSingleThreadExecutor();
    }

    public final long startTime;
    public final Workers workers = new Workers();
    public final List<String> breadcrumbs = new ArrayList<>();

    public CrashReporter(final long startTime) {
        this.startTime = startTime;
    }

    /** Adds one line to the log (called on the background worker). */
    public synchronized void writeBreadcrumb(final long elapsedMillis, final String message) {
        this.breadcrumbs.add(elapsedMillis + " " + message);
    }
}
