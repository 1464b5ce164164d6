package app.purchase;

import com.revenuecat.purchases.Purchases;
import com.torrono.beyondcode.brinolin.common.ResultCallback;

import app.text.Completable;
import billing.CustomerInfoHandler;
import billing.PurchaseOfferings;

/**
 * Restores the player's purchases (the login panel's restore button): the purchase SDK restores
 * the store purchases, then CustomerInfoHandler (mode 0) settles the non-consumables with the game
 * server. Without a configured purchase SDK the callback fails at once.
 */
public final class RestorePurchasesTask implements Completable {
    public final PurchaseOfferings purchaseState;
    public final ResultCallback callback;

    public RestorePurchasesTask(PurchaseOfferings purchaseState, ResultCallback callback) {
        this.purchaseState = purchaseState;
        this.callback = callback;
    }

    /** Runs on the background thread of GameHelper.runInBackground. */
    @Override
    public void update() {
        if (Purchases.isConfigured()) {
            Purchases.getSharedInstance().restorePurchases(new CustomerInfoHandler(this.purchaseState, this.callback, 0));
        } else {
            this.callback.onFailure(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
