package dispatch;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The end of a screen fade an event runs (hideout Event2401 kind 24: the screen has faded out):
 * the event goes on with its next step.
 * Also the end of a scripted actor walk (s03 EventQuest08901 kind 26: the bartender has walked off).
 */
public final class EventCallbackDispatcher implements ActionListener {
    public final EventAbstract event;
    public final int kind;

    public EventCallbackDispatcher(final EventAbstract event, final int kind) {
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
