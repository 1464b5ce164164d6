package handler;

import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of a walker's path move (DirectionalMoveCallback given to a MoveAction): told when
 * the move starts (runStart) and ends (runComplete), and of each update by its value. As a modifier
 * listener the move's start and finish reach runStart and runComplete.
 */
public interface ActionHandler extends TaskCallback<Object> {

    void onUpdate(int value);

    void runStart();

    void runComplete();

    @Override
    default void onStarted(final EventContext modifier, final Object item) {
        runStart();
    }

    @Override
    default void onFinished(final EventContext modifier, final Object item) {
        runComplete();
    }
}
