// Stand-in for the Mobile Ads SDK's internal preload listener (relocated under the name the game's
// code imports, ads.AdLoadListener): told when a preloaded ad has loaded.
package ads;

public interface AdLoadListener {
    void onAdLoaded();
}
