package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * A step of the purchase chain that reports to its owner's callback. Kind 2 (owner
 * CustomerInfoHandler): the non-consumables restore has ended; its outcome goes to the handler's
 * callback, if any. Kind 5 (owner PurchaseResultCallback): the bought attire includes a
 * consumable; once the purchase is settled the consumable is redeemed on the game server
 * (PurchaseGrantCallback), whose outcome goes to the purchase's callback.
 */
public final class ChainedCallback implements ResultCallback {
    public final Object owner;
    public final int kind;

    public ChainedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private ResultCallback next() {
        switch (this.kind) {
            case 2:
                return ((CustomerInfoHandler) this.owner).callback;
            default:
                return ((PurchaseResultCallback) this.owner).request.callback;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 2: {
                ResultCallback next = next();
                if (next != null) {
                    next.onSuccess(null);
                }
                break;
            }
            default: {
                PurchaseStarter request = ((PurchaseResultCallback) this.owner).request;
                new PurchaseGrantCallback(request.purchaseState, request.attire, request.callback).onSuccess(null);
                break;
            }
        }
    }

    @Override
    public void onFailure(String message) {
        ResultCallback next = next();
        if (next != null) {
            next.onFailure(message);
        }
    }

    @Override
    public void onCancel() {
        ResultCallback next = next();
        if (next != null) {
            next.onCancel();
        }
    }
}
