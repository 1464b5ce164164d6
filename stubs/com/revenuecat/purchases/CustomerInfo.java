// Stand-in for RevenueCat's CustomerInfo: what the store knows about the user's purchases.
package com.revenuecat.purchases;

import java.util.Collections;

public final class CustomerInfo {
    private final String originalAppUserId;
    private final EntitlementInfos entitlements;

    public CustomerInfo(String originalAppUserId, EntitlementInfos entitlements) {
        this.originalAppUserId = originalAppUserId;
        this.entitlements = entitlements;
    }

    /** A customer with no entitlements: what this stand-in answers unless a test says otherwise. */
    public static CustomerInfo unpaid(String appUserId) {
        return new CustomerInfo(appUserId, new EntitlementInfos(Collections.emptyMap()));
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    public String getOriginalAppUserId() {
        return originalAppUserId;
    }
}
