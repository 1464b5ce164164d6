package events;

import timer.DrawAction;
import timer.TimedAction;

/** A timer callback told by onActionEvent (SceneActionHandler, DungeonSceneTask). */
public interface ActionEventListener extends DrawAction {

    void onActionEvent(ActionEvent event);

    @Override
    default void onTimePassed(final TimedAction timer) {
        onActionEvent(timer instanceof ActionEvent ? (ActionEvent) timer : null);
    }
}
