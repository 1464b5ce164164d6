// Stand-in for RevenueCat's Offerings: the current offering and all offerings by identifier.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Offerings {
    private final Offering current;
    private final Map<String, Offering> all;

    public Offerings(Offering current, Map<String, Offering> all) {
        this.current = current;
        this.all = Collections.unmodifiableMap(new LinkedHashMap<>(all));
    }

    /** The current offering, or null when none is set up. */
    public Offering getCurrent() {
        return current;
    }

    public Map<String, Offering> getAll() {
        return all;
    }

    public Offering get(String identifier) {
        return all.get(identifier);
    }
}
