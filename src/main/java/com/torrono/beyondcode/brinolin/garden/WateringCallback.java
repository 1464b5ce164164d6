package com.torrono.beyondcode.brinolin.garden;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of the watering can's tilt on a plot (ActionButton's plot kind): when the can has
 * poured and faded, the plot shows its watered state.
 */
public final class WateringCallback implements TaskCallback<Object> {
    public final GardenPlot plot;

    public WateringCallback(final GardenPlot plot) {
        this.plot = plot;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.plot.updateDisplay();
    }
}
