// Stand-in for the AdMob mediation adapter class (com.google.ads.mediation.admob.AdMobAdapter).
// The game only uses its class object as the key of network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    public AdMobAdapter() {
    }
}
