package app.event;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * An event together with its stage assets, as the tavern door's step listener (TaggedCallback kind
 * 15) reads them: onStep(1) hides the open door of the assets, onComplete advances the event.
 */
public final class EventCallback {
    public final EventAbstract event;
    public final Object assets;

    public EventCallback(final EventAbstract event, final Object assets) {
        this.event = event;
        this.assets = assets;
    }
}
