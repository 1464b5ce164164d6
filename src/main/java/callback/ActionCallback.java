package callback;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * An action queued 0.5 s after an event has ended (pier EventQuest00404 kind 1). The tree does not
 * show what it does once the event is over; nothing is done.
 */
public final class ActionCallback implements ActionListener {
    public final int kind;

    public ActionCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Nothing shown for this post-event action.
    }
}
