// Stand-in for RevenueCat's models.StoreTransaction: a completed store purchase.
package com.revenuecat.purchases.models;

import java.util.List;

public final class StoreTransaction {
    private final String orderId;
    private final List<String> productIds;

    public StoreTransaction(String orderId, List<String> productIds) {
        this.orderId = orderId;
        this.productIds = productIds;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
