// Stand-in for Google Mobile Ads' MobileAds entry point. Ads are not rebuilt here: initialize
// reports completion with no adapters, and the loaders in this package give no ad unless a test
// has queued one. Callbacks are delivered on the main looper, as the real SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            InitializationStatus status = new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() {
                    return Collections.emptyMap();
                }
            };
            postToMain(() -> listener.onInitializationComplete(status));
        }
    }

    /** Whether initialize has been called (for tests). */
    public static boolean isInitialized() {
        return initialized;
    }

    /** Test hook: forgets an earlier initialize. */
    public static void resetForTest() {
        initialized = false;
    }

    /** Runs the callback on the main looper, after the caller returns. */
    public static void postToMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
