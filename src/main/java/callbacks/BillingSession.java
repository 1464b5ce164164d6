package callbacks;

/**
 * One login of the purchase SDK with the player's game id (billing.MultiCallback's context in the
 * login chain): the running login task, the Android context, the server callback that hears the
 * outcome, the login data the server answered with, and whether the login ended in an error.
 * DispatchCallback's default kind reads it: on success it stores the game id and the social link,
 * then tells the callback; on failure it retries the login with the saved game id.
 */
public final class BillingSession {
    public final Object loginTask;
    public final Object context;
    public final Object callback;
    public Object loginData;
    public boolean hasError;
    /** The purchase state (billing.PurchaseOfferings) whose set-up this login is part of. */
    public final Object offerings;

    public BillingSession(final Object loginTask, final Object context, final Object callback, final Object offerings) {
        this.loginTask = loginTask;
        this.context = context;
        this.callback = callback;
        this.offerings = offerings;
    }
}
