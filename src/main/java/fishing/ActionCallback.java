package fishing;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00417;

/**
 * The end of an actor's walk in an event (GalroRel EventQuest00417 kind 11: the rune smith has
 * walked up to the knight): as the first commit's switch (app/fishing/ui/ActionCallback), it counts
 * on the step's counter and the event goes on only at 2 (dialog 11's tap moves it on itself).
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
        final EventQuest00417 ef = (EventQuest00417) this.event;
        ef.counter.set(ef.counter.get() + 1);
        if (ef.counter.get() == 2) {
            ef.advanceEvent(null);
        }
    }
}
