// Stand-in for RevenueCat's google.usecase.QueryProductDetailsUseCase: the product-details query.
// The store is not reached here: the static step a(...) only records that the query has been
// answered (the first answer wins, later ones are ignored).
package com.revenuecat.purchases.google.usecase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QueryProductDetailsUseCase {
    private int answers;

    public QueryProductDetailsUseCase() {
    }

    public static void a(AtomicBoolean hasResponded, QueryProductDetailsUseCase useCase, Set<?> productIds, String productType,
            Date requestStartTime, ProductDetailsResponseListener listener, BillingResult billingResult,
            QueryProductDetailsResult result) {
        if (hasResponded.getAndSet(true)) {
            return;
        }
        if (useCase != null) {
            useCase.answers++;
        }
    }

    public int getAnswersForTest() {
        return answers;
    }
}
