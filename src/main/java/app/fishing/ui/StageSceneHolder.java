/*
 * Stage scene whose setup resets the camera and creates the shared LoadingScene on first use, with
 * action-down touch binding on. It then clears that scene's state before running the base setup.
 */
package app.fishing.ui;

import app.text.FishingStage;

public final class StageSceneHolder extends FishingStage {
    public static StageSceneHolder instance;

    @Override
    public final void setupContent() {
        this.resetCamera();
        if (LoadingScene.instance == null) {
            LoadingScene.instance = new LoadingScene();
            LoadingScene.instance.touchAreaBindingOnActionDownEnabled = true;
        }
        LoadingScene.instance.clearState();
        super.setupContent();
    }

    @Override
    public final void clearState() {
    }
}
