package shell;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The shell game's scene as app.callbacks.SwitchCallback kind 12 ends its running animation. The
 * tree lost the class (nothing builds one, and no file names any other member of it): it keeps
 * whether its animation runs and the listener told when it ends.
 */
public class ShellScene {
    public boolean animating;
    public ActionListener listener;

    /** The running animation is over: the listener (if any) goes on. */
    public void finishAnimation() {
        this.animating = false;
        final ActionListener next = this.listener;
        if (next != null) {
            next.onComplete();
        }
    }
}
