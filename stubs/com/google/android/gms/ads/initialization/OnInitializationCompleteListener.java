// Stand-in for Google Mobile Ads' initialization.OnInitializationCompleteListener: told when
// MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
