package action;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of a modifier that hands over to an ActionListener when the modifier is done. Kind 22, the
 * drawer's screen-change fade (DrawerController: the 0.25 s fade back out of the effect rectangle): the
 * wrapped listener hears the start and the end of that fade, and at its end the rectangle is hidden again.
 */
public final class DeferredAction implements TaskCallback<Object> {
    public final int kind;
    public final Object target;
    public final ActionListener listener;

    public DeferredAction(final int kind, final Object target, final ActionListener listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.kind == 22) {
            ((DrawerController) this.target).attireEffects.visible = false;
        }
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
