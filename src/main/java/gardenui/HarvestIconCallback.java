package gardenui;

import app.garden.GardenScene;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of the harvested item's icon rise (kind 0): when the icon has faded out above the plot,
 * the plot shows its bubble again and the garden takes input again.
 */
public final class HarvestIconCallback implements TaskCallback<Object> {
    public final int kind;
    public final GardenPlot plot;
    public final InventoryItem item;

    public HarvestIconCallback(final int kind, final GardenPlot plot, final InventoryItem item) {
        this.kind = kind;
        this.plot = plot;
        this.item = item;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.plot.updateDisplay();
        GardenScene.instance.setBusy(false);
    }
}
