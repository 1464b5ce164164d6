package anim;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

/**
 * The end of an event's zoom or bounce: kind 7 (desert town EventQuest00403) restores the hero when
 * the bounce's screen is dark (onStart); every kind (EventQuest00401 kind 6, the zoom that moves the
 * event on; EventQuest00403's bounce, on to its healing dialog) goes on with the next step.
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
        this.event.advanceEvent(null);
    }
}
