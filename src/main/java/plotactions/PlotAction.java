package plotactions;

import app.garden.GardenScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;

/**
 * The close step of a touch on a garden plot (plot, kind 29): after the message box or the
 * action's animation the plot shows its current state and the garden takes input again.
 */
public final class PlotAction implements ActionListener {
    public final GardenPlot plot;
    public final int kind;

    public PlotAction(final GardenPlot plot, final int kind) {
        this.plot = plot;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.plot.updateDisplay();
        GardenScene.instance.setBusy(false);
    }
}
