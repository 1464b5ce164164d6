package app.actor.path;

/**
 * Holds the battle effect queue for a deferred dispatch (ActionWrapperB kind 12: the queue's
 * current effect is dispatched when the step is over).
 */
public final class PathHolder {
    public final Object queue;

    public PathHolder(final Object queue) {
        this.queue = queue;
    }
}
