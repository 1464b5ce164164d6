// Stand-in for Google Mobile Ads' initialization.InitializationStatus: the adapters' start-up
// states, passed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
