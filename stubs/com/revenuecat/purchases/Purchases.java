// Stand-in for RevenueCat's Purchases (com.revenuecat.purchases). No store is reached: the
// customer is unpaid (no entitlement), there is no current offering, restore finds nothing, and a
// purchase never completes: it reports a cancelled purchase. Only a test's own call (the
// ...ForTest hooks) may set it otherwise. Results are delivered on the main looper.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Collections;

public final class Purchases {
    private static Purchases sharedInstance;

    private static CustomerInfo testCustomerInfo;
    private static Offerings testOfferings;
    private static CustomerInfo testPurchaseResult;

    private final PurchasesConfiguration configuration;
    private String appUserID;
    private int purchaseCalls;

    private Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
        this.appUserID = configuration.getAppUserID() != null ? configuration.getAppUserID() : "$RCAnonymousID:stand-in";
    }

    public static synchronized boolean isConfigured() {
        return sharedInstance != null;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases(configuration);
        return sharedInstance;
    }

    public PurchasesConfiguration getConfiguration() {
        return configuration;
    }

    public synchronized String getAppUserID() {
        return appUserID;
    }

    public void logIn(String newAppUserID) {
        logIn(newAppUserID, null);
    }

    public void logIn(String newAppUserID, LogInCallback callback) {
        synchronized (this) {
            if (newAppUserID != null && !newAppUserID.isEmpty()) {
                this.appUserID = newAppUserID;
            }
        }
        if (callback != null) {
            final CustomerInfo info = currentCustomerInfo();
            post(() -> callback.onReceived(info, false));
        }
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        final CustomerInfo info = currentCustomerInfo();
        post(() -> callback.onReceived(info));
    }

    /** Nothing was bought, so nothing is restored: the customer info is returned as it is. */
    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        final CustomerInfo info = currentCustomerInfo();
        post(() -> callback.onReceived(info));
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        final Offerings offerings;
        synchronized (Purchases.class) {
            offerings = testOfferings != null ? testOfferings : new Offerings(null, Collections.emptyMap());
        }
        post(() -> callback.onReceived(offerings));
    }

    public void purchase(PurchaseParams purchaseParams, PurchaseCallback callback) {
        final CustomerInfo result;
        synchronized (Purchases.class) {
            result = testPurchaseResult;
        }
        synchronized (this) {
            purchaseCalls++;
        }
        if (result != null) {
            final StoreTransaction transaction = new StoreTransaction("test-order",
                    Collections.singletonList(purchaseParams.getPackage().getProduct().getId()));
            post(() -> callback.onCompleted(transaction, result));
        } else {
            post(() -> callback.onError(new PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true));
        }
    }

    public synchronized int getPurchaseCallsForTest() {
        return purchaseCalls;
    }

    private CustomerInfo currentCustomerInfo() {
        synchronized (Purchases.class) {
            if (testCustomerInfo != null) {
                return testCustomerInfo;
            }
        }
        return CustomerInfo.unpaid(getAppUserID());
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Test hook: the customer info that getCustomerInfo and restorePurchases answer. */
    public static synchronized void setCustomerInfoForTest(CustomerInfo customerInfo) {
        testCustomerInfo = customerInfo;
    }

    /** Test hook: the offerings that getOfferings answers. */
    public static synchronized void setOfferingsForTest(Offerings offerings) {
        testOfferings = offerings;
    }

    /** Test hook: purchases complete with this customer info instead of being cancelled. */
    public static synchronized void completePurchasesForTest(CustomerInfo customerInfo) {
        testPurchaseResult = customerInfo;
    }

    /** Test hook: back to unconfigured and unpaid. */
    public static synchronized void resetForTest() {
        sharedInstance = null;
        testCustomerInfo = null;
        testOfferings = null;
        testPurchaseResult = null;
    }
}
