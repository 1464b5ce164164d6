// Stand-in for Crashlytics' CrashlyticsReport (the report a crash session is sent as); the game
// never builds one here (no crash reporting in this build), so it holds no data.
package report;

public class CrashReport {
}
