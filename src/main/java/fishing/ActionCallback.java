package fishing;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The end of an actor's walk in an event (GalroRel EventQuest00417 kind 11: the rune smith has
 * walked up to the knight): the event goes on with its next step.
 */
public final class ActionCallback implements ActionListener {
    public final EventAbstract event;
    public final int kind;

    public ActionCallback(final EventAbstract event, final int kind) {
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
