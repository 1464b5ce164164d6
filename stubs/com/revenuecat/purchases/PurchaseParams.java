// Stand-in for RevenueCat's PurchaseParams: the activity and the package of one purchase.
package com.revenuecat.purchases;

import android.app.Activity;

public final class PurchaseParams {
    private final Activity activity;
    private final Package purchasePackage;

    private PurchaseParams(Builder builder) {
        this.activity = builder.activity;
        this.purchasePackage = builder.purchasePackage;
    }

    public Activity getActivity() {
        return activity;
    }

    public Package getPackage() {
        return purchasePackage;
    }

    public static final class Builder {
        private final Activity activity;
        private final Package purchasePackage;

        public Builder(Activity activity, Package packageToPurchase) {
            this.activity = activity;
            this.purchasePackage = packageToPurchase;
        }

        public PurchaseParams build() {
            return new PurchaseParams(this);
        }
    }
}
