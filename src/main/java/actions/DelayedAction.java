package actions;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import context.EventContext;
import modifier.TaskCallback;

/**
 * The modifier listener app/fishing/ui/ActionCallback (kind 15) gives a 0.2 s DelayModifier on the
 * menu screen's content: when the wait ends, the owner callback completes (owner = that callback,
 * kind = which step it is).
 */
public final class DelayedAction implements TaskCallback<Object> {

    public final Object owner;
    public final int kind;

    public DelayedAction(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.owner instanceof ActionListener) {
            ((ActionListener) this.owner).onComplete();
        }
    }
}
