package callback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The end of an actor's walk in an event (hideout EventQuest00302 kind 25: the thief master has
 * walked off): the event goes on with its next step.
 */
public final class CallbackDispatcher implements ActionListener {
    public final EventAbstract event;
    public final int kind;

    public CallbackDispatcher(final EventAbstract event, final int kind) {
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
