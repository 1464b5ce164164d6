package app.draranor;

import app.stage.StageScene;

import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback of the stage scene. Kind 2 runs once the scene is shown (StageScene.setupContent):
 * it starts the load of the stage that StageParameter names into the running stage scene.
 */
public final class StageCallback implements DrawAction {

    public final StageScene scene;
    public final int kind;

    public StageCallback(final StageScene scene, final int kind) {
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (this.kind) {
            case 2: {
                // As the dungeon's launcher does with its holder: the running stage scene is made
                // once, and its refresh loads the stage in the background (SceneTimerTask kind 2).
                if (app.stage.DungeonScene.instance == null) {
                    app.stage.DungeonScene.instance = new app.stage.DungeonScene();
                }
                app.stage.DungeonScene.instance.refresh(false);
                break;
            }
            default:
                break;
        }
    }
}
