package billing;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.crunchybit.alchemica.R;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;

/**
 * The store catalog refresh of the title screen's account menu (UnlinkAccountCallback passes it
 * to ConfigLoader.loadConfig): the offerings that arrive replace the purchase state's packages
 * with the current offering's, then the callback hears success; a missing offering or an empty
 * package list is a failure with the same messages as OfferingsFetcher, and an SDK failure is
 * passed on as it is.
 */
public final class PurchaseQuery implements ResultCallback {
    public final PurchaseOfferings purchaseState;
    public final ResultCallback callback;

    public PurchaseQuery(final PurchaseOfferings purchaseState, final ResultCallback callback) {
        this.purchaseState = purchaseState;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object offerings) {
        final Offering current = offerings instanceof Offerings ? ((Offerings) offerings).getCurrent() : null;
        if (current == null) {
            callback.onFailure(GameHelper.getStringResource(R.string.dialog_purchase_error_offering));
            return;
        }
        purchaseState.availablePackages = current.getAvailablePackages();
        if (purchaseState.availablePackages.isEmpty()) {
            callback.onFailure(GameHelper.getStringResource(R.string.dialog_purchase_error_package));
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void onFailure(final String message) {
        callback.onFailure(message);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }
}
