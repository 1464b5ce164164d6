/*
 * Singleton overlay scene for the inventory. It passes scene touches on to its own
 * SceneInputHandler when touch scrolling is enabled, recentres the camera, and in setupContent
 * installs the inventory controller's touch handler as the camera HUD before making the shared
 * overlay instance the current scene.
 */
package app.inventory;

import app.callback3.MultiCallback;
import app.text.BaseStageScene;
import app.text.GameHelper;
import app.ui.SceneInputHandler;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;

public final class InventoryOverlayScene extends BaseStageScene {
    public static InventoryOverlayScene sceneInstance;
    public final SceneInputHandler inputHandler;


    public InventoryOverlayScene() {
        super();
        this.inputHandler = new SceneInputHandler(GameHelper.getActivityData(), this);
        this.userData = inputHandler;
    }

    @Override
    public final boolean onSceneTouchEvent(input.TouchEvent touchEvent) {
        super.onSceneTouchEvent(touchEvent);
        // The superclass sees every touch, but the handler gets it only when scrolling is on and
        // the handler is enabled; in every case the event counts as handled.
        if(InventoryParameter.instance.getEnableTouchScrolling()) {
            if(inputHandler.enabled) {
                inputHandler.onTouch(touchEvent);
            }
        }

        return true;
    }

    @Override
    public final void resetCamera() {
        if(GameHelper.getCurrentScene() == InventoryScene2.instance) {
            InventoryScene2.instance.tipPanel.setVisible(false);
        }

        GameHelper.getActivityData().chaseEntity=null;
        GameHelper.getActivityData().setCenter(400.0F, 240.0F);
    }

    @Override
    public final void setupContent() {
        camera.Camera touchPoint = GameHelper.getActivityData();
        scene.Scene hud = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.touchHandler;
        touchPoint.hud = hud;
        if (hud != null) {
            // The back-link is set only for a non-null HUD, while a null handler still clears the
            // camera's hud.
            hud.hudCamera = touchPoint;
        }
        GameHelper.setScene(sceneInstance);
    }

    @Override
    public final void clearState() {
        GameHelper.runInBackground(new MultiCallback(this,4));
    }
}
