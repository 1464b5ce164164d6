/*
 * Fishing-stage subclass kept as a single inventory scene. show writes the return scene, caller
 * and screen into InventoryParameter and resets its selections, then makes the scene current and
 * refreshes it. setupContent recentres the camera, creates the shared overlay scene on first use
 * and clears it before the stage's own setup runs.
 */
package app.inventory;

import app.text.FishingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public final class InventoryScene2 extends FishingStage {
    public static InventoryScene2 instance;

    @Override
    public final void setupContent(){
        this.resetCamera();
        // The overlay is created once and reused, but clearState is still called on it at every
        // setup, before super.setupContent.
        if (InventoryOverlayScene.sceneInstance==null)
        {
            InventoryOverlayScene.sceneInstance = new InventoryOverlayScene();
            InventoryOverlayScene.sceneInstance.X = InventoryOverlayScene.sceneInstance.Y = true;
        }
        InventoryOverlayScene.sceneInstance.clearState();
        super.setupContent();

    }

    @Override
    public final void clearState() {
    }

    public static void show(SceneType sceneToReturn, InventoryScreenType type, InventoryCallerType callerType) {
        if(instance == null) {
            instance = new InventoryScene2();
            instance.renderState = new render.RenderState();

        }

        // All parameters are written before setScene and refresh(true): the slot index becomes -1
        // and the dungeon and stage selections become null.
        InventoryParameter.instance.sceneToReturn = sceneToReturn;
        InventoryParameter.instance.inventoryCallerType = callerType;
        InventoryParameter.instance.setActiveScreen(type);
        InventoryParameter.instance.useInventorySlotIndex = -1;
        InventoryParameter.instance.selectedDungeonType = null;
        InventoryParameter.instance.selectedStageType = null;
        InventoryParameter.instance.vendorStatus = 98;
        GameHelper.setScene(instance);
        instance.refresh(true);
    }
}
