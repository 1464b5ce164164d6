package listeners;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.mixgame.ResultPanel;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of the mix game's result icon flight (kind 11, ResultPanel.showResult): when the icon
 * has flown from the inventory button to the result slot, it is set at its resting spot showing
 * the result item.
 */
public final class ItemModifierListener implements TaskCallback<Object> {
    public final int kind;
    public final Object target;
    public final InventoryItem item;

    public ItemModifierListener(final int kind, final Object target, final InventoryItem item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object entity) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object entity) {
        if (this.kind == 11) {
            final ResultPanel panel = (ResultPanel) this.target;
            panel.itemSprite.setItem(this.item, true);
            panel.itemSprite.setIconPosition(5.0f, 5.0f);
        }
    }
}
