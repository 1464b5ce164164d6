package eventcallback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Listener of a stage load started by an event (town EventQuest00201 kind 1: "the load callback
 * resumes the sequence"): once the stage is loaded, the event target runs its next step. Town
 * EventTesting kind 5 (runAfterDelay 20 s) goes on the same way when the wait ends.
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
