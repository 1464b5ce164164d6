package gardenui;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Delay listener of a garden plot action (ActionButton's plot kind): when the pause after watering
 * (kind 0) or fertilizing (kind 1) is over, the plot's close action is completed.
 */
public final class GardenActionCallback implements TaskCallback<Object> {
    public final ActionListener closeAction;
    public final int kind;

    public GardenActionCallback(final ActionListener closeAction, final int kind) {
        this.closeAction = closeAction;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.closeAction != null) {
            this.closeAction.onComplete();
        }
    }
}
