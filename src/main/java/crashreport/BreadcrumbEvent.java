package crashreport;

/** Writes one breadcrumb into the crash report log (run on the reporter's background worker). */
public final class BreadcrumbEvent implements Runnable {
    public final CrashReporter reporter;
    public final long elapsedMillis;
    public final String message;
    public final int kind;

    public BreadcrumbEvent(final CrashReporter reporter, final long elapsedMillis, final String message, final int kind) {
        this.reporter = reporter;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.reporter.writeBreadcrumb(this.elapsedMillis, this.message);
    }
}
