package app.reel;

/**
 * The task save MultiCallback (kind 8) posts to the engine once the mini game's screen has faded
 * to colour at the end of the SyviTor game event (EventFA01 skips the default transition). What
 * kind 27 runs is lost in the tree: it leaves the mini game, as the shell game's closing fade does
 * (save.SceneCallback 8).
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
        minigame.MiniGameController.instance.leave();
    }
}
