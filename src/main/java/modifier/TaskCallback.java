package modifier;

import context.EventContext;

/**
 * Told once when a modifier starts on its entity and once when it finishes
 * (IEntityModifierListener). The item is the entity the modifier runs on; most implementers
 * take it as a plain Object.
 */
public interface TaskCallback<T> {

    void onStarted(EventContext modifier, T item);

    void onFinished(EventContext modifier, T item);
}
