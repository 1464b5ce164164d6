package callback;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A timer's callback that lets a waiting listener go on. Kind 2 (GeneralParameter
 * .transitionToMainMenu, 0.5 s after the listener started): completes the listener.
 */
public final class DelayedCallback implements DrawAction {
    public final int kind;
    public final Object target;

    public DelayedCallback(int kind, ActionListener listener) {
        this.kind = kind;
        this.target = listener;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        switch (this.kind) {
            default:
                ((ActionListener) this.target).onComplete();
                break;
        }
    }
}
