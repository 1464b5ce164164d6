package inventoryui;

import com.torrono.beyondcode.brinolin.common.PopupPanel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The item detail dialog of the inventory's item panel: a popup over the sack that the back key
 * (DungeonActivity.onBackPressed) and a touch on its backdrop (battle.actor.ActionButton kind 15) close.
 * busy blocks the dialog's input while it opens or closes; animating is set while the popup moves.
 */
public final class InventoryDialog {
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final AtomicBoolean animating = new AtomicBoolean(false);
    public PopupPanel popupPanel;

    public InventoryDialog(final PopupPanel popupPanel) {
        this.popupPanel = popupPanel;
    }

    public final void setBusy(final boolean busy) {
        this.busy.set(busy);
    }

    /**
     * Locks (or frees) the dialog's input; the back key locks it before it hides the popup.
     */
    public final void setInputLocked(final boolean locked) {
        this.setBusy(locked);
    }

    /**
     * Hides the popup: its backdrop is no longer shown and it is no longer expanded; input is freed again.
     */
    public final void hidePopup() {
        this.animating.set(true);
        final PopupPanel panel = this.popupPanel;
        if (panel != null) {
            panel.expanded = false;
            if (panel.background != null) {
                panel.background.visible = false;
            }
        }
        this.animating.set(false);
        this.setBusy(false);
    }
}
