package handlers;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The end of one of the magic effects an event plays on several sprites at once (tower clearing
 * EventQuest00505 step 36: one per effect sprite, keyed by its index, with the berserker, the
 * jester and the tile layer). All effects run the same frames, so the event goes on once, when
 * the effect of index 0 ends.
 */
public final class EffectEndCallback implements ActionListener {
    public final EventAbstract event;
    public final int index;
    public final Object first;
    public final Object second;
    public final Object layer;

    public EffectEndCallback(final EventAbstract event, final int index, final Object first, final Object second, final Object layer) {
        this.event = event;
        this.index = index;
        this.first = first;
        this.second = second;
        this.layer = layer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.index == 0) {
            this.event.advanceEvent(null);
        }
    }
}
