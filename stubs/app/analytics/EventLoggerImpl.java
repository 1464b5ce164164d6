// Stand-in for Firebase Crashlytics' analytics event logger (relocated as
// app.analytics.EventLoggerImpl): sends crash breadcrumb events through the analytics connector.
// Analytics records nothing here: the connector drops every event.
package app.analytics;

import android.os.Bundle;

public final class EventLoggerImpl {

    /** Stand-in for Firebase's analytics connector: logs an event of an origin. */
    public static final class Connector {
        public void logEvent(String origin, String name, Bundle params) {
        }
    }

    public final Connector connector;

    public EventLoggerImpl(Connector connector) {
        this.connector = connector;
    }
}
