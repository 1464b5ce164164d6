package step;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Listener that sends an event to a given step when the action it was handed to ends. Kind 6
 * (home EventQuest00303: "continues at step 29 once the fade ends"): the event target runs the
 * step {@code index}.
 */
public final class StepCallback implements ActionListener {
    public final Object target;
    public final int index;
    public final int kind;

    public StepCallback(final Object target, final int index, final int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.target instanceof EventAbstract) {
            ((EventAbstract) this.target).setCounterAndRun(this.index, null);
        }
    }
}
