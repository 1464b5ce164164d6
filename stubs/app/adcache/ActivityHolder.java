// Stand-in for the Mobile Ads SDK's internal mediation adapter cache (relocated as
// app.adcache.ActivityHolder): the loaded adapters by ad id. It stays empty here, as no ad loads.
package app.adcache;

import java.util.HashMap;
import java.util.Map;

public final class ActivityHolder {
    public final Map<Object, Object> adapters = new HashMap<>();
}
