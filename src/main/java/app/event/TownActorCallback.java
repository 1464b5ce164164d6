/*
 * Handles task completion: in mode 0 it makes the target pick its next action, in any other mode
 * it marks the event data finished and hidden; task start does nothing.
 */
package app.event;

import modifier.TaskCallback;
import dortador.Crow;
import entity.EventData;
import context.EventContext;

public final class TownActorCallback implements TaskCallback {
    public final int mode;
    public final Crow target;

    public TownActorCallback(final Crow target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFinished(final EventContext eventContext, final Object callbackData) {
        // The cast runs before the switch, so callbackData must be an EventData in every mode,
        // including mode 0 where it is not used.
        final var taskData = (EventData) callbackData;

        switch (mode) {
            case 0 -> target.chooseNextAction();
            default -> {
                taskData.setFinished(true);
                taskData.setVisible(false);
            }
        }
    }

    @Override
    public void onStarted(final EventContext eventContext, final Object callbackData) {
    }
}
