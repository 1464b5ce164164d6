// Stand-in for RevenueCat's EntitlementInfo: one entitlement of a customer and whether it is
// active.
package com.revenuecat.purchases;

public final class EntitlementInfo {
    private final String identifier;
    private final String productIdentifier;
    private final boolean active;

    public EntitlementInfo(String identifier, String productIdentifier, boolean active) {
        this.identifier = identifier;
        this.productIdentifier = productIdentifier;
        this.active = active;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public boolean isActive() {
        return active;
    }
}
