package actor;

/**
 * An actor together with the listener of its running animation (app.bridge.MultiRoleAdapter kind 13:
 * the listener hears the start, the actor plays its follow-up frames at the end).
 */
public final class ActorCallbackHolder {

    public final Object actor;
    public final Object listener;

    public ActorCallbackHolder(final Object actor, final Object listener) {
        this.actor = actor;
        this.listener = listener;
    }
}
