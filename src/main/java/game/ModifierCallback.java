package game;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Told when an entity modifier (the walker's exit walks of the town's night events) starts and
 * finishes; kind picks the behaviour and target is cast to the type that kind's branch expects.
 */
public final class ModifierCallback implements TaskCallback {
    public final Object target;
    public final int kind;

    public ModifierCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        switch (this.kind) {
            case 25:
            case 26:
            case 27:
                // Event312B, Event313B, Event315A: the walk has ended: the event moves on to its next step.
                ((EventAbstract) this.target).advanceEvent(null);
                return;
            default:
                // Other kinds: the tree does not show them.
                return;
        }
    }
}
