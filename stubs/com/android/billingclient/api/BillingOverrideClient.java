// Stand-in for Play Billing's license-tester override client. No override service exists here;
// logResult keeps the last result for inspection and sends nothing.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzie;

public class BillingOverrideClient {
    private BillingResult lastResult;

    public BillingOverrideClient() {
    }

    public void logResult(int operation, BillingResult result, zzie reason) {
        this.lastResult = result;
    }

    public BillingResult getLastResult() {
        return lastResult;
    }
}
