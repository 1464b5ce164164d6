/*
 * Loading scene held in one static instance: clearState hands a task to a background runner, and
 * setupContent registers a one-shot 0.2-second timer that runs scene action 18.
 */
package app.fishing.ui;

import sceneactions.SceneAction;
import app.text.BaseStageScene;
import app.text.GameHelper;
import timer.TimedAction;

public final class LoadingScene extends BaseStageScene {
    public static LoadingScene instance;

    @Override
    public final void clearState() {
        GameHelper.runInBackground(new retrofit2.j_2(this, 15));
    }

    @Override
    public final void setupContent() {
        GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.2f, false, new SceneAction(18)));
    }

}
