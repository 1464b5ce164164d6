/*
 * Action listener for the sync step. On completion it registers a 0.01-second TimedAction on the
 * login panel's container, whose PropCallback carries the completion callback; onStart does
 * nothing.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.props.PropCallback;
import timer.TimedAction;

public final class SyncCompletionListener
implements ActionListener {    

    public final LoginPanel owner;
    public final NewUpdateCallback completion;

    public SyncCompletionListener(LoginPanel panel, NewUpdateCallback callback) {
        owner = panel;
        completion = callback;
    }

    @Override
    public void onComplete() {
        TimedAction timedAction = new TimedAction(0.01f, true, new PropCallback(12, this, completion));
        owner.container.registerUpdateHandler(timedAction);
    }

    @Override
    public void onStart() {}

}
