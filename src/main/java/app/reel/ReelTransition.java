package app.reel;

import app.text.BaseStageScene;
import app.text.GameHelper;
import app.timer.DelayedAction;
import app.version.TaggedCallback;
import modifier.Modifier;

/**
 * Scene prepared by {@link ReelLauncher}.
 */
public final class ReelTransition extends BaseStageScene {
    public static ReelTransition instance;

    /** The scene the reel is built on (the one transition scene; the reel's content reads it). */
    public static ReelTransition sceneType;

    public ReelTransition() {
        sceneType = this;
    }

    /**
     * Ends the background step of clearState: the reel's content is built on this scene, which is
     * shown from now on (setupContent runs when the step completes).
     */
    public void finishTransition() {
        this.visible = true;
    }

    /** Runs a modifier (a reel event's timed step) on this scene, so it advances with its update. */
    public final void enqueue(final Modifier modifier) {
        this.registerEntityModifier(modifier);
    }

    /**
     * Clearing does not reset anything directly; it posts a tagged callback with tag 1 to run
     * later.
     */
    @Override
    public void clearState() {
        GameHelper.runInBackground(new TaggedCallback(this, 1));
    }

    /**
     * Registers a 0.2 second modifier that runs delayed action 1 when it ends.
     */
    @Override
    public void setupContent() {
        GameHelper.instance.engine.c(
                new timer.TimedAction(0.2f, false, new DelayedAction(1)));
    }
}
