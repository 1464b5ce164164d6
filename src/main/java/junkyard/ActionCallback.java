package junkyard;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Listener of an actor's walk in the junkyard quest event (EventQuest00301 kind 0: the second
 * actor walks to the right door): when the walk ends, the event target runs its next step.
 */
public final class ActionCallback implements ActionListener {
    public final Object target;
    public final int kind;

    public ActionCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.target instanceof EventAbstract) {
            ((EventAbstract) this.target).advanceEvent(null);
        }
    }
}
