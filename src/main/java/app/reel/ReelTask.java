package app.reel;

/**
 * The task save MultiCallback (kind 8) posts to the engine once the stage has faded to colour at
 * the end of the SyviTor game event (EventFA01 skips the default transition). What kind 27 runs
 * on that pass is not shown anywhere in the tree: placeholder, nothing is done.
 */
public final class ReelTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ReelTask(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 27: lost in the tree (see the class comment).
    }
}
