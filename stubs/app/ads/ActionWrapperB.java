// Stand-in for the Mobile Ads SDK's internal pending adapter load (relocated as
// app.ads.ActionWrapperB): the cache, the ad info and the adapter of one load.
package app.ads;

public final class ActionWrapperB {
    public final Object owner;
    public final Object adInfo;
    public final Object adapter;

    public ActionWrapperB(Object owner, Object adInfo, Object adapter) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.adapter = adapter;
    }
}
