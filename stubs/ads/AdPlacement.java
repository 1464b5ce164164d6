// Stand-in for the Mobile Ads SDK's internal preload placement (relocated as ads.AdPlacement;
// its callers also name it AdUnit): the ad unit a preloaded ad is kept for.
package ads;

public final class AdPlacement {
    public final String id;

    public AdPlacement(String id) {
        this.id = id;
    }
}
