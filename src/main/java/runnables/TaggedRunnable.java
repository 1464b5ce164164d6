package runnables;

/**
 * A task posted on a callback executor (callbacks.TaggedCallback.deliverResult): kind 3 hands a
 * retrieved typeface (value) to the font request's receiver (target), which goes on as a task of
 * its own (the typeface itself stays in value: no receiver here reads it).
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public TaggedRunnable(final int kind, final Object target, final Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (this.target instanceof Runnable) {
            ((Runnable) this.target).run();
        }
    }
}
