package app.reel;

/**
 * A task ActionHandler (kind 2) queues on the update thread before it applies a scene state
 * (kind 11), so it runs on a later update pass. The tree does not show what that pass does;
 * nothing is done.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredTask(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing shown for kind 11.
    }
}
