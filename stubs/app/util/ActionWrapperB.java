// Stand-in for the Mobile Ads SDK's internal preload result (relocated as app.util.ActionWrapperB):
// the loaded ad (first), its placement (second) and the cache it goes into (third). No ad is ever
// preloaded here.
package app.util;

public final class ActionWrapperB {
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionWrapperB(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
