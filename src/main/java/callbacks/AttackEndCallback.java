package callbacks;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Listener of the HUD's fade to colour in the store's decor change (Event207 kind 22): when the
 * fade is done the event target goes on with its next step, which applies the changes while the
 * screen is covered.
 */
public final class AttackEndCallback implements ActionListener {
    public final Object target;
    public final int kind;

    public AttackEndCallback(final Object target, final int kind) {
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
