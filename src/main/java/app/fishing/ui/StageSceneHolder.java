package app.fishing.ui;

import scenebase.ManagedScene;

public final class StageSceneHolder extends ManagedScene {
    public static StageSceneHolder instance;

    @Override
    public final void onShow() {
        // The loading scene is created once and kept alive, then prepared again on every show.
        this.clearScene();
        if (LoadingScene.instance == null) {
            LoadingScene.instance = new LoadingScene();
            LoadingScene.instance.keepAlive = true;
        }
        LoadingScene.instance.onPrepare();
        super.onShow();
    }

    @Override
    public final void onPrepare() {
    }
}
