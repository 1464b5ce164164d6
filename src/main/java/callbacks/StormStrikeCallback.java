package callbacks;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Delay listener of the storm clouds (SmokeEffect): (cloud index, kind, listener). Kind 3: the
 * strike of a cloud lands; the first cloud's strike tells the effect's listener that the hit
 * starts (the other nine clouds share the listener and stay silent).
 */
public final class StormStrikeCallback implements TaskCallback<Object> {
    public final int index;
    public final int kind;
    public final ActionListener listener;

    public StormStrikeCallback(final int index, final int kind, final ActionListener listener) {
        this.index = index;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.index == 0 && this.listener != null) {
            this.listener.onStart();
        }
    }
}
