package anim;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

/**
 * The end of an event's zoom or bounce: kind 7 (desert town EventQuest00403, "it continues at step
 * 7") restores the hero when the bounce's screen is dark (onStart) and runs the event's step 7;
 * other kinds (EventQuest00401 kind 6, the zoom that moves the event on) go on with the next step.
 */
public final class StepCallback implements ActionListener {
    public final EventAbstract event;
    public final int kind;

    public StepCallback(final EventAbstract event, final int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 7) {
            // The idol's bounce: at its dark moment he is restored (HP, stamina, no status).
            GeneralParameter.current.onDungeonExit(true);
        }
    }

    @Override
    public void onComplete() {
        if (this.kind == 7) {
            this.event.setCounterAndRun(7, null);
        } else {
            this.event.advanceEvent(null);
        }
    }
}
