package events;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A timer whose callback is told as an action event (ActionEventListener.onActionEvent): a
 * TimedAction under the name the battle and dungeon callbacks schedule it by.
 */
public class ActionEvent extends TimedAction {

    public ActionEvent(final float seconds, final DrawAction callback) {
        super(seconds, callback);
    }

    public ActionEvent(final float seconds, final boolean repeat, final DrawAction callback) {
        super(seconds, repeat, callback);
    }
}
