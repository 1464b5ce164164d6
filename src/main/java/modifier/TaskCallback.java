package modifier;

import context.EventContext;

/**
 * Told once when a modifier starts on its entity and once when it finishes
 * (IEntityModifierListener). The item is the entity the modifier runs on.
 */
public interface TaskCallback {

    void onStarted(EventContext modifier, Object item);

    void onFinished(EventContext modifier, Object item);
}
