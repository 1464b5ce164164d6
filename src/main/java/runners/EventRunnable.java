package runners;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Step of the store's decor change run on the UI thread (Event207 kind 1, step 20, after the save
 * of step 19): the event goes on with its next step (the decor change effect and the familiar's
 * line). The assets, the familiar and the walker are the ones the step worked on.
 */
public final class EventRunnable implements Runnable {
    public final EventAbstract event;
    public final Object stageAssets;
    public final Object familiar;
    public final Object walker;
    public final int kind;

    public EventRunnable(final EventAbstract event, final Object stageAssets, final Object familiar, final Object walker, final int kind) {
        this.event = event;
        this.stageAssets = stageAssets;
        this.familiar = familiar;
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.event.advanceEvent(null);
    }
}
