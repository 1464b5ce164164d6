package billing;

/**
 * A purchase request whose failure still starts a cloud sync (save MultiCallback's default
 * onFailure): task is the LoginTask holding the offerings, context the Android context, callback
 * the login's ActionCallback.
 */
public final class PurchaseRequest {

    public final Object task;
    public final Object context;
    public final Object callback;

    public PurchaseRequest(final Object task, final Object context, final Object callback) {
        this.task = task;
        this.context = context;
        this.callback = callback;
    }
}
