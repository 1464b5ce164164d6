package storeevents;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Posted on the activity's handler when the attire store opens its shop (Event4902 step 7). The
 * tree holds no shop screen for it to open, so the event it is given goes on with its next step
 * (step 8: the common exit, as after a visit without a purchase).
 */
public final class StoreOpenAction implements Runnable {
    public final EventAbstract event;

    public StoreOpenAction(final EventAbstract event) {
        this.event = event;
    }

    @Override
    public void run() {
        this.event.advanceEvent(null);
    }
}
