// Stand-in for RevenueCat's PurchasesErrorCode: the kinds of purchase error the stand-in reports.
package com.revenuecat.purchases;

public enum PurchasesErrorCode {
    UnknownError("Unknown error."),
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    ProductNotAvailableForPurchaseError("The product is not available for purchase."),
    ConfigurationError("There is an issue with your configuration."),
    NetworkError("Error performing request.");

    private final String description;

    PurchasesErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
