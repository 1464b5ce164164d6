package minigame;

import app.text.FishingStage;

/**
 * Loading stage in front of {@link MiniGameScene}: prepares the shared mini game scene before
 * its own content (the tips) is set up.
 */
public final class MiniGameSceneHolder extends FishingStage {
    public static MiniGameSceneHolder instance;

    @Override
    public final void clearState() {
    }

    @Override
    public final void setupContent() {
        this.resetCamera();
        if (MiniGameScene.instance == null) {
            MiniGameScene.instance = new MiniGameScene();
        }
        MiniGameScene.instance.refresh(true);
        super.setupContent();
    }
}
