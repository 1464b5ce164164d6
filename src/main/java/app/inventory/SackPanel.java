package app.inventory;

import com.torrono.beyondcode.brinolin.inventory.InventoryController;

import app.callbacks2.InventoryGridScreen;

/**
 * The item screen of the open inventory as the amount dialog (app.callbacks2.SelectAmountDialog)
 * locks and frees it (InventoryScene.panel): while the dialog is open the item list does not
 * scroll by drag; screen is the inventory's item grid (the sack tab's screen).
 */
public final class SackPanel {
    public InventoryGridScreen screen;
    public boolean dialogOpen;

    public SackPanel() {
        this.bindScreen();
    }

    private void bindScreen() {
        if (InventoryController.instance != null) {
            this.screen = InventoryController.instance.sackTab;
        }
    }

    public void setDialogOpen(final boolean open) {
        this.bindScreen();
        this.dialogOpen = open;
        if (InventoryController.instance != null && InventoryOverlayScene.sceneInstance != null) {
            InventoryController.instance.setScrollEnabled(!open);
            // the inventory stays busy while the dialog is open (the item-action button left it busy for it)
            InventoryController.instance.setBusy(open);
        }
    }
}
