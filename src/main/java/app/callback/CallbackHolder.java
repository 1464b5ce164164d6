package app.callback;

/**
 * Holds the object a chained callback leads back to (app.dialog.EventCallback kind 21 walks
 * tagged callback -> chained callback -> holder -> owner to reach the golden disk's complete action).
 */
public class CallbackHolder {
    public final Object owner;

    public CallbackHolder(final Object owner) {
        this.owner = owner;
    }
}
