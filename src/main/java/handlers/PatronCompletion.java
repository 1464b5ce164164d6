package handlers;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;

/**
 * Continues EventAbstract.showNewPatrons with the next patron once the notice of the current one
 * has been shown; after the last one the chain's own callback completes.
 */
public final class PatronCompletion implements ActionListener {

    public final EventAbstract event;
    public final Integer[] patronNames;
    public final ActorPatronType[] patronTypes;
    public final int index;
    public final CallbackDispatcher listener;

    public PatronCompletion(final EventAbstract event, final Integer[] patronNames, final ActorPatronType[] patronTypes,
                            final int index, final CallbackDispatcher listener) {
        this.event = event;
        this.patronNames = patronNames;
        this.patronTypes = patronTypes;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.event.showNewPatrons(this.patronNames, this.patronTypes, this.index + 1, this.listener);
    }
}
