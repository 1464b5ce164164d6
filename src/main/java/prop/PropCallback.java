package prop;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import timer.DrawAction;
import timer.TimedAction;

/**
 * A one-shot timer callback carrying an owner and an argument. Kind 1 (DialogBox.showText: the
 * message's display time, 0.1 s a character, is over): the box is hidden and the listener it was
 * shown with is told the message has ended. The tree shows no other kind of this name.
 */
public final class PropCallback implements DrawAction {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public PropCallback(final int kind, final Object owner, final Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        if (this.kind == 1) {
            final DialogBox box = (DialogBox) this.owner;
            box.clearEntityModifiers();
            box.visible = false;
            if (this.arg != null) {
                ((ActionListener) this.arg).onComplete();
            }
        }
    }
}
