package app.resize;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The one-shot timer that ends a resize shown without animation (kind 6, LoginPanel.animateTo): the
 * listener completes one tick after the final size was applied.
 */
public final class ResizeTask implements DrawAction {
    public final ActionListener listener;
    public final int kind;

    public ResizeTask(ActionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        listener.onComplete();
    }
}
