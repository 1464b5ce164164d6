package app.reel;

import app.text.BaseStageScene;
import app.text.GameHelper;
import app.timer.DelayedAction;
import app.version.TaggedCallback;

/**
 * Scene prepared by {@link ReelLauncher}.
 */
public final class ReelTransition extends BaseStageScene {
    public static ReelTransition instance;

    /**
     * Clearing does not reset anything directly; it posts a tagged callback with tag 1 to run
     * later.
     */
    @Override
    public void clearState() {
        GameHelper.post(new TaggedCallback(this, 1));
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
