package stagemap;

import app.text.FishingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import render.RenderState;

/**
 * Launcher of the dungeon minimap (STAGE_DUNGEON_MAP): prepares the shared
 * {@link StageMapSceneHolder} content scene, which shows {@link StageDungeonMapScene}.
 */
public final class StageMapScene extends FishingStage {
    public static StageMapScene instance;

    @Override
    public final void clearState() {
    }

    @Override
    public final void setupContent() {
        this.resetCamera();
        // The content scene is made once and then prepared again on every opening.
        if (StageMapSceneHolder.currentScene == null) {
            StageMapSceneHolder.currentScene = new StageMapSceneHolder();
        }
        StageMapSceneHolder.currentScene.visible = true;
        StageMapSceneHolder.currentScene.clearState();
        super.setupContent();
    }

    /**
     * Opens the minimap of the given stage; the map's return button goes back to sceneToReturn
     * (INVENTORY or STAGE).
     */
    public static void show(StageType stageType, SceneType sceneToReturn) {
        if (StageDungeonMapScene.instance == null) {
            StageDungeonMapScene.instance = new StageDungeonMapScene();
        }
        StageDungeonMapScene.instance.stageType = stageType;
        StageDungeonMapScene.instance.sceneType = sceneToReturn;
        if (instance == null) {
            instance = new StageMapScene();
            instance.renderState = new RenderState();
        }
        GameHelper.setScene(instance);
        instance.refresh(true);
    }
}
