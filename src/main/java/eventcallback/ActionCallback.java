package eventcallback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Listener of a stage load started by an event (town EventQuest00201 kind 1): nothing, as in the
 * first commit's switch (app/fishing/ui/ActionCallback); the load's own end moves the event on.
 * Town EventTesting kind 5 (runAfterDelay 20 s) goes on with its next step when the wait ends.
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
        if (this.kind != 1 && this.target instanceof EventAbstract) {
            ((EventAbstract) this.target).advanceEvent(null);
        }
    }
}
