// Stand-in for the Mobile Ads SDK's internal preloaded ad (relocated as ads.LoadedAd). No ad is
// ever preloaded here.
package ads;

public final class LoadedAd {
    public final String adUnitId;

    public LoadedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
