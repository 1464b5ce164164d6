// Stand-in for RevenueCat's PurchasesConfiguration: the context and API key Purchases is set up
// with.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {
    private final Context context;
    private final String apiKey;
    private final String appUserID;

    protected PurchasesConfiguration(Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
        this.appUserID = builder.appUserID;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppUserID() {
        return appUserID;
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private String appUserID;

        public Builder(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }

        public Builder appUserID(String appUserID) {
            this.appUserID = appUserID;
            return this;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(this);
        }
    }
}
