/*
 * Repeats one inner modifier round after round. Within a tick, the seconds left when a round
 * finishes carry into the next round. The listener hears each round's number as that round starts.
 * After each round the inner modifier is reset, unless the count has been reached. A negative
 * loopCount never finishes. A loopCount of 0 still runs one round, because the count is checked
 * only after a round ends.
 */
package modifier;

import entity.EventData;

import java.util.ArrayList;

/**
 * Runs a modifier again and again: loopCount times, or without end when loopCount is negative.
 * The listener is told the number of each loop as it starts.
 */
public class LoopModifier implements Modifier {

    /** Told as each loop starts. */
    public interface LoopListener {
        void onLoop(int loop);
    }

    public final Modifier modifier;
    public final int loopCount;
    /**
     * This field is public and mutable. deepCopy hands the same listener object to the copy.
     */
    public LoopListener listener;
    private final ArrayList<TaskCallback> modifierListeners = new ArrayList<>();
    private int loop;
    private boolean started;
    private boolean finished;
    private float secondsElapsed;
    private boolean autoUnregister = true;

    public LoopModifier(final Modifier modifier, final int loopCount, final LoopListener listener) {
        this.modifier = modifier;
        this.loopCount = loopCount;
        this.listener = listener;
    }

    @Override
    public float onUpdate(final float secondsElapsed, final EventData item) {
        // Once finished, it reports no time used, so any seconds left in the tick stay with the
        // caller.
        if (this.finished) return 0f;
        float remaining = secondsElapsed;
        // The loop keeps feeding the tick's remaining seconds into successive rounds until the
        // time runs out or the loop finishes.
        while (remaining > 0f && !this.finished) {
            if (!this.started) {
                this.started = true;
                if (this.listener != null) this.listener.onLoop(this.loop);
            }
            final float used = this.modifier.onUpdate(remaining, item);
            remaining -= used;
            if (this.modifier.isFinished()) {
                this.loop++;
                // For example, with loopCount 3, rounds 0, 1 and 2 run, and loop reaching 3 ends
                // the loop. The inner modifier is not reset after the last round.
                if (this.loopCount >= 0 && this.loop >= this.loopCount) {
                    this.finished = true;
                } else {
                    this.modifier.reset();
                    // Clearing started makes the next pass tell the listener the new loop number
                    // before that round runs.
                    this.started = false;
                    // An endless loop whose round took no time would spin forever within one tick.
                    // It breaks here and leaves the rest of the tick unused.
                    if (used <= 0f && this.loopCount < 0) break;
                }
            } else if (used <= 0f) {
                break;
            }
        }
        // This is less than secondsElapsed whenever a break left time over, or when the last round
        // ended mid-tick.
        final float used = secondsElapsed - remaining;
        this.secondsElapsed += used;
        return used;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void reset() {
        this.loop = 0;
        this.started = false;
        this.finished = false;
        this.secondsElapsed = 0f;
        this.modifier.reset();
    }

    @Override
    public float getDuration() {
        // For example, an inner duration of 0.5 with loopCount 4 gives 2. Any negative count gives
        // -1.
        return this.loopCount < 0 ? -1f : this.modifier.getDuration() * this.loopCount;
    }

    @Override
    public float getSecondsElapsed() {
        return this.secondsElapsed;
    }

    @Override
    public Modifier deepCopy() {
        // The copy starts fresh, with loop at 0 and autoUnregister true, and wraps a deep copy of
        // the inner modifier.
        return new LoopModifier(this.modifier.deepCopy(), this.loopCount, this.listener);
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return this.autoUnregister;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean autoUnregister) {
        this.autoUnregister = autoUnregister;
    }

    @Override
    public void addModifierListener(final TaskCallback listener) {
        if (listener != null) this.modifierListeners.add(listener);
    }

    @Override
    public boolean removeModifierListener(final TaskCallback listener) {
        return this.modifierListeners.remove(listener);
    }
}
