// Stand-in for the Mobile Ads SDK's internal preload cache (relocated as ads.AdCache): loaded ads
// by ad unit id. It stays empty here, as no ad is preloaded.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class AdCache {
    public final Map<String, LoadedAd> loadedAds = new HashMap<>();

    public AdCache() {
    }
}
