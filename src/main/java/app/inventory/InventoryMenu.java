package app.inventory;

import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;

/**
 * The inventory's top bar as a modal dialog (app.callbacks2.SelectAmountDialog) switches it
 * (InventoryScene.menu): setEnabled takes the tabs' touches off the inventory's scene or puts
 * them back; setTouchEnabled does the same for the return button.
 */
public final class InventoryMenu {
    public boolean enabled = true;
    public boolean touchEnabled = true;

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        final InventoryController controller = InventoryController.instance;
        if (controller == null || controller.root == null || controller.slots == null) {
            return;
        }
        for (final TabBinding slot : controller.slots) {
            if (slot == null || !slot.sprite.visible) {
                continue;
            }
            if (enabled) {
                controller.root.registerTouchArea(slot.sprite);
            } else {
                controller.root.unregisterTouchArea(slot.sprite);
            }
        }
    }

    public void setTouchEnabled(final boolean enabled) {
        this.touchEnabled = enabled;
        final InventoryController controller = InventoryController.instance;
        if (controller == null || controller.root == null || controller.returnButton == null) {
            return;
        }
        if (enabled) {
            controller.root.registerTouchArea(controller.returnButton);
            // the full-width top bar (InventoryScene registers it after the tabs and this button) stays behind them
            if (controller.root.unregisterTouchArea(controller.scrollBar)) controller.root.registerTouchArea(controller.scrollBar);
        } else {
            controller.root.unregisterTouchArea(controller.returnButton);
        }
    }
}
