package app.fishing.ui;

import sceneactions.SceneAction;
import scenebase.BaseScene;
import scenebase.GameDirector;
import transitions.FadeTransition;

public final class LoadingScene extends BaseScene {
    public static LoadingScene instance;

    @Override
    public final void onPrepare() {
        // Preparation is posted to run later instead of running inline.
        GameDirector.post(new retrofit2.j_2(this, 15));
    }

    @Override
    public final void onShow() {
        // Starts a 0.2 s fade as soon as the scene is shown.
        GameDirector.instance.sceneManager.startTransition(new FadeTransition(0.2f, false, new SceneAction(18)));
    }

}
