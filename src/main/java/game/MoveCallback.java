package game;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of the player's scripted walk in the store events (EventQuest00202 kind 14,
 * EventQuest00203 kind 15; "移動後にイベント続行": the event goes on after the walk): when the
 * MoveAction ends, the event target runs its next step.
 */
public final class MoveCallback implements TaskCallback<Object>, ActionListener {
    public final Object target;
    public final int kind;

    public MoveCallback(final Object target, final int kind) {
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
