package modifier;

import context.EventContext;
import entity.EventData;

/**
 * A change applied to an entity over time (IEntityModifier). The entity calls {@link #onUpdate}
 * each tick and drops the modifier once it is finished.
 */
public interface Modifier extends EventContext {

    /** Advances by up to {@code secondsElapsed}; returns the seconds used. */
    float onUpdate(float secondsElapsed, EventData item);

    @Override
    boolean isFinished();

    @Override
    void reset();

    @Override
    float getDuration();

    @Override
    float getSecondsElapsed();

    Modifier deepCopy();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean autoUnregister);

    void addModifierListener(TaskCallback listener);

    boolean removeModifierListener(TaskCallback listener);
}
