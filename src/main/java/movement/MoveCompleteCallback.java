package movement;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The end of the dragon scholar's walk out of the forge (s58 EventQuest00506 step 23): the event
 * goes on to its next step (24), which hides the dragon and turns the player. The caller fills the
 * fields after construction; walker, forger and dragon are carried for that step and not used here.
 */
public final class MoveCompleteCallback implements ActionListener {
    public EventAbstract event;
    public Object walker;
    public Object forger;
    public Object dragon;

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.event != null) {
            this.event.advanceEvent(null);
        }
    }
}
