package crashreport;

/** Takes the analytics breadcrumbs into a crash reporter's log. */
public class BreadcrumbReceiver {
    public final CrashReporter reporter;

    public BreadcrumbReceiver(final CrashReporter reporter) {
        this.reporter = reporter;
    }
}
