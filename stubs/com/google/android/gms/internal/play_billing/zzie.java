// Stand-in for Play Billing's internal reason enum (gms.internal.play_billing.zzie) for override
// results.
package com.google.android.gms.internal.play_billing;

public enum zzie {
    BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT,
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION,
    LICENSE_TESTER_BILLING_OVERRIDE
}
