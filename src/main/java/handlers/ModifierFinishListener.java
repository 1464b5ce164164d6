package handlers;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of a modifier sequence (tower clearing EventQuest00505 kind 3: the "to be
 * continued" label has faded in, held and faded out): the listener it carries completes.
 */
public final class ModifierFinishListener implements TaskCallback<Object> {
    public final int kind;
    public final ActionListener listener;

    public ModifierFinishListener(final int kind, final ActionListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
