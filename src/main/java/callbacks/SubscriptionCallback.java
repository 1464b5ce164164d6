package callbacks;

/**
 * The purchase SDK's set-up callback of one login session (DispatchCallback kind 14): on failure
 * the session's purchase state goes to 2 (config load failed), on success to 3 (ready).
 */
public final class SubscriptionCallback {
    public final BillingSession session;

    public SubscriptionCallback(final BillingSession session) {
        this.session = session;
    }
}
