package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;

import resource.ResourceLoader;

/**
 * The inventory's own textures, loaded before InventoryScene builds its screens
 * (InventoryScene.infoPanel; app.callback3.MultiCallback kind 4 loads them, then shows the scene).
 * Most of the inventory's art is in the common assets (borders, slots, return button); what the
 * inventory loads itself is the top bar's tab sheet and the map of the map tab.
 */
public final class InventoryResources {

    public void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader loader) {
        final InventoryController controller = InventoryController.instance;
        if (controller != null && controller.tabTextureRegion == null) {
            // The tab sheet of the top bar is lost (no file of the tree names its image): the
            // common inventory button sheet stands in, so the tabs are built and take touches.
            controller.tabTextureRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_BUTTON);
            // The quest and system panels' own art is lost as well: the items' right pane stands in for both.
            controller.questTab.texture = controller.systemTab.texture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_RIGHT_BASE_PANE);
        }
        final InventoryScene scene = InventoryScene.instance;
        if (scene != null && scene.mapTab != null) {
            scene.mapTab.loadMap(engine, loader);
        }
    }
}
