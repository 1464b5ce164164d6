package settings;

import androidx.work.o_2;

/**
 * The crash reporting settings read from the settings JSON (or the defaults): when they expire
 * (ms since the epoch), the session limits, the feature switches, and the on-demand upload rate
 * with its back-off.
 */
public final class AppSettings {
    public final long expiresAt;
    public final o_2 sessionData;
    public final FeatureSettings featureSettings;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(final long expiresAt, final o_2 sessionData, final FeatureSettings featureSettings,
            final double onDemandUploadRatePerMinute, final double onDemandBackoffBase, final int onDemandBackoffStepDurationSeconds) {
        this.expiresAt = expiresAt;
        this.sessionData = sessionData;
        this.featureSettings = featureSettings;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }

    public boolean isExpired(final long now) {
        return this.expiresAt < now;
    }
}
