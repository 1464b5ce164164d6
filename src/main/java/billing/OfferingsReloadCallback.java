package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The offerings reload after a purchase-state refresh (billing.DispatchCallback kind 4 asks
 * ConfigLoader for fresh offerings): once they are in, the reload is done (the offerings are
 * read from the purchase SDK again where they are shown); a failure or cancel goes back to the
 * dispatching callback, which shows its error.
 */
public final class OfferingsReloadCallback implements ResultCallback {
    public final DispatchCallback owner;

    public OfferingsReloadCallback(final DispatchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object offerings) {
        // The fresh offerings stay with the purchase SDK (Purchases caches them); nothing else waits on them here.
    }

    @Override
    public void onFailure(final String message) {
        this.owner.onFailure(message);
    }

    @Override
    public void onCancel() {
        this.owner.onCancel();
    }
}
