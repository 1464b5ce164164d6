package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;

import atlas.BuildableBitmapTextureAtlas;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.debug.Debug;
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
            // The tab sheet of the top bar is lost (no file of the tree names its image): a placeholder
            // sheet stands in, a frame pair (plain, selected) per screen type, each tab 88 wide (98 apart from
            // 10) and as high as the 80-unit bar, so it takes no touch meant for the list under the bar.
            final BuildableBitmapTextureAtlas tabAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loader, 528, 320, TextureOptions.DEFAULT);
            controller.tabTextureRegion = SpriteFactory.createTiledFromAsset(tabAtlas, loader, "inventory/invtab.png", 6, 4);
            try {
                tabAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
                tabAtlas.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                Debug.d(e);
            }
            // The quest and system panels' own art is lost as well: the items' right pane stands in for both.
            controller.questTab.texture = controller.systemTab.texture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_RIGHT_BASE_PANE);
        }
        final InventoryScene scene = InventoryScene.instance;
        if (scene != null && scene.mapTab != null) {
            scene.mapTab.loadMap(engine, loader);
        }
    }
}
