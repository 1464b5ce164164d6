// Stand-in for Play Billing's QueryProductDetailsResult: the products a query found. The store is
// not reached here, so it holds none.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class QueryProductDetailsResult {
    public QueryProductDetailsResult() {
    }

    public List<Object> getProductDetailsList() {
        return Collections.emptyList();
    }
}
