package stage;

import app.stage.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of a modifier a stage step runs (a walk's MoveAction, a bubble's scale effect):
 * when it finishes, an event target goes on with its next step (home Event102B kind 11) and any
 * other target goes on as app.stage.CallbackDispatcher's same kind (the shore's bubble effect,
 * app.dispatch2.TaggedCallback kind 4, moves its EventQuest00402 on).
 */
public final class StageCallback implements TaskCallback<Object> {
    public final Object target;
    public final int kind;

    public StageCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.target instanceof EventAbstract) {
            ((EventAbstract) this.target).advanceEvent(null);
        } else {
            new CallbackDispatcher(this.target, this.kind).onFinished(modifier, item);
        }
    }
}
