package reel;

import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.common.DialogBox2;

/**
 * Runs on the UI thread after a tap on a dialog's close button (TouchControl variant 2, kind 7):
 * the dialog the button belongs to closes.
 */
public final class ReelAction implements Runnable {
    public final TouchControl control;
    public final int kind;

    public ReelAction(final TouchControl control, final int kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 7) {
            ((DialogBox2) this.control.target).hide();
        }
    }
}
