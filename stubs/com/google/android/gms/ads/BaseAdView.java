// Stand-in for Google Mobile Ads' BaseAdView (the banner view's base): load, pause, resume,
// destroy. No banner is rebuilt: a load shows nothing and reports "no fill" to the listener,
// unless a test has called fillForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;
    private String adUnitId;
    private boolean testFill;
    private boolean loaded;
    private boolean paused;
    private boolean destroyed;
    private int loadRequests;

    protected BaseAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        loadRequests++;
        final AdListener listener = this.adListener;
        if (testFill) {
            loaded = true;
            if (listener != null) {
                MobileAds.postToMain(listener::onAdLoaded);
            }
        } else {
            loaded = false;
            if (listener != null) {
                MobileAds.postToMain(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Test hook: from now on a load on this view gives a banner. */
    public void fillForTest(boolean fill) {
        this.testFill = fill;
    }

    /** Whether a banner is loaded (for tests). */
    public boolean isLoadedForTest() {
        return loaded;
    }

    public boolean isPausedForTest() {
        return paused;
    }

    public boolean isDestroyedForTest() {
        return destroyed;
    }

    public int getLoadRequestsForTest() {
        return loadRequests;
    }
}
