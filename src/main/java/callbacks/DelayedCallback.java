package callbacks;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Delay listener that completes the listener it carries when the delay is over (kind 22: the
 * battle effect queue's 1 s pause that stands in for a "[BLANK]" message).
 */
public final class DelayedCallback implements TaskCallback<Object> {
    public final ActionListener listener;
    public final int kind;

    public DelayedCallback(ActionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onStarted(EventContext modifier, Object item) {
    }

    @Override
    public void onFinished(EventContext modifier, Object item) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
