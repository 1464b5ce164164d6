package action;

import app.requestboard.ui.RequestBoardScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;

/**
 * Listener of a timed panel effect that carries an index. Kind 3, the request board's note change
 * (RequestBoardScene.selectRequestBoardNotes): when the panel is faded out (the effect's second
 * half starts) the chosen note is shown, and at the end of the effect the board takes input again.
 * Kind 21, the inventory map's node pan (MapSelectTab.panCameraTo from a tapped MapStageNode, index = the
 * node's state): the pan set the inventory busy; when the camera has arrived it takes input again.
 */
public final class DelayedAction implements ActionListener {
    public final Object target;
    public final int index;
    public final int kind;

    public DelayedAction(final Object target, final int index, final int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 3) {
            ((RequestBoardScene) this.target).showNotes(this.index);
        }
    }

    @Override
    public void onComplete() {
        if (this.kind == 3) {
            ((RequestBoardScene) this.target).setBusy(false);
        } else if (this.kind == 21) {
            InventoryController.instance.mapTab.updateMapInfo(this.index); // the chosen node's info and TRAVEL button
            InventoryController.instance.setBusy(false);
        }
    }
}
