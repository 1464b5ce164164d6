package gamecore;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of a scripted walk of the player in the town events (EventQuest00120 kind 28,
 * EventQuest00201 kind 29, handed to the walker's MoveAction): when the walk ends, the event
 * target goes on with its next step, as the steps that follow these walks expect.
 */
public final class StageEventCallback implements TaskCallback<Object>, ActionListener {
    public final Object target;
    public final int kind;

    public StageEventCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        onComplete();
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
