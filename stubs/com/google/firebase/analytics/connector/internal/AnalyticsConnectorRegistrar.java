// Stand-in for Firebase's analytics.connector.internal.AnalyticsConnectorRegistrar: its component
// factory (shrunk zza). Analytics records nothing here: it answers null.
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object zza(Object container) {
        return null;
    }
}
