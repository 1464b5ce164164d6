package modifier;

import context.EventContext;
import entity.EventData;

/**
 * Runs its modifiers one after the other on the same entity; the seconds left over when one
 * finishes go on to the next in the same tick. Its listener hears onStarted on the first update
 * and onFinished once the last one has finished; the sub-sequence listener hears each step.
 * In this tree the three-argument shape {@code (subListener, listener, modifiers)} is this one.
 */
public class SequenceModifier implements Modifier {

    /** Told when each step of the sequence starts and finishes (ISubSequenceModifierListener). */
    public interface SubSequenceListener {

        void onSubSequenceStarted(EventContext modifier, Object item, int index);

        void onSubSequenceFinished(EventContext modifier, Object item, int index);
    }

    protected final Modifier[] modifiers;
    protected final SubSequenceListener subListener;
    protected final java.util.ArrayList<TaskCallback> listeners = new java.util.ArrayList<>(2);
    protected final float duration;
    protected int index;
    protected int notifiedIndex = -1;
    protected float secondsElapsed;
    protected boolean started;
    protected boolean finished;
    protected boolean autoUnregisterWhenFinished = true;

    public SequenceModifier(SubSequenceListener subListener, TaskCallback listener, Modifier... modifiers) {
        this.modifiers = modifiers;
        this.subListener = subListener;
        if (listener != null) {
            listeners.add(listener);
        }
        float total = 0.0f;
        for (Modifier m : modifiers) {
            total += m.getDuration();
        }
        this.duration = total;
    }

    public SequenceModifier(Modifier[] modifiers) {
        this(null, null, modifiers);
    }

    @Override
    public float onUpdate(float secondsElapsed, EventData item) {
        if (finished) {
            return 0.0f;
        }
        if (!started) {
            started = true;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onStarted(this, item);
            }
        }
        float remaining = secondsElapsed;
        while (!finished) {
            if (index >= modifiers.length) {
                finish(item);
                break;
            }
            Modifier current = modifiers[index];
            if (notifiedIndex != index) {
                notifiedIndex = index;
                if (subListener != null) {
                    subListener.onSubSequenceStarted(current, item, index);
                }
            }
            float used = current.onUpdate(remaining, item);
            remaining -= used;
            if (!current.isFinished()) {
                // The step took all the time there was; it goes on next tick.
                break;
            }
            if (subListener != null) {
                subListener.onSubSequenceFinished(current, item, index);
            }
            index++;
        }
        float used = secondsElapsed - remaining;
        this.secondsElapsed += used;
        return used;
    }

    private void finish(EventData item) {
        finished = true;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFinished(this, item);
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        for (Modifier m : modifiers) {
            m.reset();
        }
        index = 0;
        notifiedIndex = -1;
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
    public SequenceModifier deepCopy() {
        Modifier[] copies = new Modifier[modifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = modifiers[i].deepCopy();
        }
        return new SequenceModifier(subListener, listeners.isEmpty() ? null : listeners.get(0), copies);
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
}
