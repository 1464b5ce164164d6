/*
 * Drives every child modifier in the same tick with the same seconds. It finishes once all of them
 * have. Its duration is the longest child's, fixed at construction. Listeners hear onStarted on
 * the first update and onFinished in the tick where the last child ends. Children that finished
 * earlier are skipped in later ticks.
 */
package modifier;

import entity.EventData;

import java.util.ArrayList;

/**
 * Runs its modifiers at the same time on the same entity. It lasts as long as the longest of
 * them; its listener hears onStarted on the first update and onFinished once all have finished.
 * In this tree the shape {@code (listener, modifiers)} is this one.
 */
public class ParallelModifier implements Modifier {

    /**
     * The constructor stores the array passed in, not a copy.
     */
    protected final Modifier[] modifiers;
    protected final ArrayList<TaskCallback> listeners = new ArrayList<>(2);
    protected final float duration;
    protected float secondsElapsed;
    protected boolean started;
    protected boolean finished;
    protected boolean autoUnregisterWhenFinished = true;

    public ParallelModifier(TaskCallback listener, Modifier... modifiers) {
        this.modifiers = modifiers;
        if (listener != null) {
            listeners.add(listener);
        }
        // For example, children of 1 and 2.5 seconds give a duration of 2.5. An empty array gives
        // 0. Negative child durations contribute nothing below 0.
        float longest = 0.0f;
        for (Modifier m : modifiers) {
            longest = Math.max(longest, m.getDuration());
        }
        this.duration = longest;
    }

    public ParallelModifier(Modifier[] modifiers) {
        this(null, modifiers);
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
        float used = 0.0f;
        boolean allFinished = true;
        // The tick that uses up its duration runs every branch to its end: one a rounding short can't hold it.
        final float step = this.secondsElapsed < duration && this.secondsElapsed + secondsElapsed >= duration ? duration : secondsElapsed;
        for (Modifier m : modifiers) {
            if (!m.isFinished()) {
                // The time used is the largest amount any child used this tick.
                used = Math.max(used, m.onUpdate(step, item));
            }
            // Finishing is checked after the update, so a child that finishes in this tick counts
            // as done now.
            if (!m.isFinished()) {
                allFinished = false;
            }
        }
        // Because of the enlarged step, this total can pass the duration in the final tick.
        this.secondsElapsed += used;
        // With no children, this is true on the first update, so the modifier finishes at once.
        if (allFinished) {
            finished = true;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onFinished(this, item);
            }
        }
        // Until all children have finished, the whole tick is reported as used, even if every
        // running child used less.
        return allFinished ? used : secondsElapsed;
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
    public ParallelModifier deepCopy() {
        Modifier[] copies = new Modifier[modifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = modifiers[i].deepCopy();
        }
        // The copy gets deep copies of the children and only the first listener, and starts from
        // zero progress.
        return new ParallelModifier(listeners.isEmpty() ? null : listeners.get(0), copies);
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
