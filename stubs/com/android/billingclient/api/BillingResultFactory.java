// Stand-in for Play Billing's internal BillingResultFactory: ready-made billing results.
package com.android.billingclient.api;

public final class BillingResultFactory {
    /** BillingResponseCode.ERROR (6): the billing override service failed. */
    public static final BillingResult OVERRIDE_ERROR = new BillingResult(6, "An internal error occurred.");

    private BillingResultFactory() {
    }

    public static BillingResult create(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
