package effect;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of a walk modifier an event runs (market Event1810B kind 10: the player has walked
 * south from the gate): when it finishes, the event goes on with its next step.
 */
public final class EffectCallback implements TaskCallback<Object> {
    public final EventAbstract event;
    public final int kind;

    public EffectCallback(final EventAbstract event, final int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.event.advanceEvent(null);
    }
}
