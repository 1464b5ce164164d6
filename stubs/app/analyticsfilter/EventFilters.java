// Stand-in for the Firebase analytics connector's event filters (relocated as
// app.analyticsfilter.EventFilters): the origins, events and parameter keys that are never
// logged. All three sets start empty here.
package app.analyticsfilter;

import java.util.HashSet;
import java.util.Set;

public final class EventFilters {
    public static final Set<String> blockedOrigins = new HashSet<>();
    public static final Set<String> blockedEvents = new HashSet<>();
    public static final Set<String> blockedParams = new HashSet<>();

    private EventFilters() {
    }
}
