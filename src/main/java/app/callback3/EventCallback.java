package app.callback3;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The close of an "item obtained" message in an event (throne Event3004 kind 0, the chocolate box
 * reward): the event goes on with its next step, as the other reward branches do.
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
        this.event.advanceEvent(null);
    }
}
