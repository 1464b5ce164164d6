package settings;

/** Which crash reporting features are on: crash reports, ANR reports, build ids. */
public final class FeatureSettings {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FeatureSettings(final boolean collectReports, final boolean collectAnrs, final boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
