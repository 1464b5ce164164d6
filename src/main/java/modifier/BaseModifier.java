package modifier;

import entity.EventData;

import java.util.ArrayList;

/**
 * Shared part of the entity modifiers: duration, seconds elapsed, the ease function and the
 * listeners. A subclass sets its start values in {@link #onStart} and applies the eased fraction
 * in {@link #apply}. Listeners hear onStarted on the first update and onFinished once the
 * duration is used up, each exactly once until {@link #reset}.
 */
public abstract class BaseModifier implements Modifier {

    protected final float duration;
    protected final easing.TaskCallback ease;
    protected final ArrayList<TaskCallback> listeners = new ArrayList<>(2);
    protected float secondsElapsed;
    protected boolean started;
    protected boolean finished;
    protected boolean autoUnregisterWhenFinished = true;

    protected BaseModifier(float duration, TaskCallback listener, easing.TaskCallback ease) {
        this.duration = duration;
        this.ease = ease;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public float onUpdate(float secondsElapsed, EventData item) {
        if (finished) {
            return 0.0f;
        }
        if (!started) {
            started = true;
            onStart(item);
            notifyStarted(item);
        }
        float used;
        if (this.secondsElapsed + secondsElapsed < duration) {
            used = secondsElapsed;
        } else {
            used = Math.max(0.0f, duration - this.secondsElapsed);
        }
        this.secondsElapsed += used;
        apply(fraction(), item);
        if (this.secondsElapsed >= duration) {
            this.secondsElapsed = duration;
            finished = true;
            onEnd(item);
            notifyFinished(item);
        }
        return used;
    }

    /** The eased fraction of the change done at the current seconds elapsed. */
    protected float fraction() {
        if (duration <= 0.0f) {
            return 1.0f;
        }
        if (ease == null) {
            return secondsElapsed / duration;
        }
        return ease.ease(secondsElapsed, duration);
    }

    /** Called on the first update, before the listeners hear onStarted. */
    protected void onStart(EventData item) {
    }

    /** Applies the change at {@code fraction} (0 start, 1 end) to the entity. */
    protected void apply(float fraction, EventData item) {
    }

    /** Called once the duration is used up, before the listeners hear onFinished. */
    protected void onEnd(EventData item) {
    }

    protected void notifyStarted(Object item) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStarted(this, item);
        }
    }

    protected void notifyFinished(Object item) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFinished(this, item);
        }
    }

    protected static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        secondsElapsed = 0.0f;
        started = false;
        finished = false;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public float getSecondsElapsed() {
        return secondsElapsed;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return autoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(boolean autoUnregister) {
        this.autoUnregisterWhenFinished = autoUnregister;
    }

    @Override
    public void addModifierListener(TaskCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean removeModifierListener(TaskCallback listener) {
        return listeners.remove(listener);
    }

    /** The first listener, or null; copies pass it on. */
    protected TaskCallback firstListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }
}
