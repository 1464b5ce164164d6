package app.callback3;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The close of an "item obtained" message in an event (throne Event3004 kind 0, the chocolate box
 * reward: its new-combination note first, the first commit's MultiCallback kind 0) or of a fade
 * (kinds 17, 19): the event goes on with its next step.
 */
public final class EventCallback implements ActionListener {
    public final EventAbstract event;
    public final int kind;

    public EventCallback(final EventAbstract event, final int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 0) {
            new MultiCallback(this.event, 0).onComplete();
            return;
        }
        this.event.advanceEvent(null);
    }
}
