// Stand-in for Google Mobile Ads' AdView, the banner view. Behaviour lives in BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
