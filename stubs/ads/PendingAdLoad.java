// Stand-in for the Mobile Ads SDK's internal pending preload (relocated as ads.PendingAdLoad):
// the cache, the placement and the ad of one preload.
package ads;

public final class PendingAdLoad {
    public final AdCache cache;
    public final AdPlacement placement;
    public final LoadedAd ad;

    public PendingAdLoad(AdCache cache, AdPlacement placement, LoadedAd ad) {
        this.cache = cache;
        this.placement = placement;
        this.ad = ad;
    }
}
