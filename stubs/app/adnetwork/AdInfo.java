// Stand-in for the Mobile Ads SDK's internal ad request info (relocated as app.adnetwork.AdInfo):
// the id a loaded adapter is cached under.
package app.adnetwork;

public final class AdInfo {
    public final String id;

    public AdInfo(String id) {
        this.id = id;
    }
}
