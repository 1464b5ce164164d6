// Stand-in for Crashlytics' report JSON transform (CrashlyticsReportJsonTransform): its encoder
// turns a report into JSON text. No report data exists in this build: an empty object is written.
package serialization;

import report.CrashReport;

public final class ReportSerializer {
    public interface Encoder {
        String encode(CrashReport report);
    }

    public static final Encoder encoder = report -> "{}";

    private ReportSerializer() {
    }
}
