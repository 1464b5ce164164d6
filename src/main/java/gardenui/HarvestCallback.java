package gardenui;

import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of a plot's harvest spin (kind 1): when the plant sprite has spun and shrunk away, the
 * plot shows its new (harvested) state.
 */
public final class HarvestCallback implements TaskCallback<Object> {
    public final GardenPlot plot;
    public final int kind;

    public HarvestCallback(final GardenPlot plot, final int kind) {
        this.plot = plot;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.plot.updateDisplay();
    }
}
