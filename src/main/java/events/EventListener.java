package events;

import context.EventContext;
import modifier.TaskCallback;

/**
 * A modifier listener under the names ResultCompletionListener uses: onUpdateReceived when the
 * modifier starts, onResultReceived when it ends (TaskCallback's onStarted / onFinished).
 */
public interface EventListener extends TaskCallback<Object> {

    void onResultReceived(EventContext context, Object event);

    void onUpdateReceived(EventContext context, Object event);

    @Override
    default void onStarted(final EventContext modifier, final Object item) {
        onUpdateReceived(modifier, item);
    }

    @Override
    default void onFinished(final EventContext modifier, final Object item) {
        onResultReceived(modifier, item);
    }
}
