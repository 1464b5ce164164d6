package app.callbacks2;

import com.torrono.beyondcode.brinolin.common.ConfigPanel;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;

import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * The options page on the inventory's system tab (InventoryPanel's second mode): the shared
 * settings panel, held while the inventory is busy. The tab builds it into its panel with
 * buildLayout and moves it in and out with show / hide.
 */
public final class StageLoader extends ConfigPanel {

    public StageLoader(final float width, final boolean localeFlag, final Scene scene) {
        super(width, localeFlag, scene);
    }

    /** Builds the page's buttons and texts into the tab's panel (attach). */
    public final void buildLayout(final EventData panel, final SceneContext context) {
        attach(panel, context);
    }

    @Override
    public final boolean isActive() {
        return InventoryController.instance.busy.get();
    }

    /** The inventory has no moving backdrop to follow the tip box's drag (the title screen's has). */
    @Override
    public final void onTouch(final float velocityX, final float velocityY) {
    }

    @Override
    public final void onVisibilityChanged(final boolean visible) {
        InventoryController.instance.setBusy(visible);
    }
}
