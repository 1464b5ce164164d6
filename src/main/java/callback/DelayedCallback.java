package callback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.text.BaseStageScene;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A timer's callback that lets a waiting listener go on. Kind 2 (GeneralParameter
 * .transitionToMainMenu, 0.5 s after the listener started): completes the listener. Kind 14
 * (DungeonMapScene.setupContent, after the loading screen's minimum time): shows the loaded
 * dungeon scene and fits the camera to the map.
 */
public final class DelayedCallback implements DrawAction {
    public final int kind;
    public final Object target;

    public DelayedCallback(int kind, ActionListener listener) {
        this.kind = kind;
        this.target = listener;
    }

    /** A timer's callback on a holder scene (kind 14: the dungeon's DungeonMapScene). */
    public DelayedCallback(BaseStageScene scene, int kind) {
        this.kind = kind;
        this.target = scene;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        switch (this.kind) {
            case 14: {
                // DungeonMapScene.resetCamera fits the camera to the map and follows the player.
                final BaseStageScene scene = (BaseStageScene) this.target;
                app.text.GameHelper.setScene(scene);
                scene.resetCamera();
                break;
            }
            default:
                ((ActionListener) this.target).onComplete();
                break;
        }
    }
}
