/*
 * Loops one inner modifier for loopCount rounds, or forever when the count is LOOP_CONTINUOUS.
 * Within one onUpdate, the seconds left after a round finishes flow straight into the next round.
 * The inner modifier is reset between rounds, but not after the last one, so it stays at its end
 * state. Modifier listeners bracket the whole loop. The loop listener brackets each round with the
 * round's index and the count.
 */
package modifier;

import context.EventContext;
import entity.EventData;

import java.util.ArrayList;

/**
 * Repeats one modifier a number of times (-1 or no count: forever), resetting it after each
 * round; the seconds left over when a round ends go on into the next. The loop listener hears the
 * start and end of each round, the listener the start and end of the whole loop.
 */
public class ModifierAction implements Modifier {

    /**
     * Only -1 means forever. Any other negative count ends after the first round, because loop >=
     * loopCount is then already true.
     */
    public static final int LOOP_CONTINUOUS = -1;

    /** Told when each round of the loop starts and finishes (ILoopEntityModifierListener). */
    public interface LoopListener {

        void onLoopStarted(EventContext modifier, int loop, int loopCount);

        void onLoopFinished(EventContext modifier, int loop, int loopCount);
    }

    protected final Modifier modifier;
    protected final int loopCount;
    protected final LoopListener loopListener;
    protected final ArrayList<TaskCallback> listeners = new ArrayList<>(2);
    protected int loop;
    /**
     * This flag makes onLoopStarted fire once per round, even when a round spans several ticks.
     */
    protected boolean loopStarted;
    protected float secondsElapsed;
    protected boolean started;
    protected boolean finished;
    protected boolean autoUnregisterWhenFinished = true;

    public ModifierAction(Modifier modifier) {
        this(modifier, LOOP_CONTINUOUS, null, null);
    }

    public ModifierAction(Modifier modifier, int loopCount) {
        this(modifier, loopCount, null, null);
    }

    public ModifierAction(Modifier modifier, TaskCallback listener, int loopCount) {
        this(modifier, loopCount, null, listener);
    }

    public ModifierAction(Modifier modifier, int loopCount, LoopListener loopListener, TaskCallback listener) {
        this.modifier = modifier;
        this.loopCount = loopCount;
        this.loopListener = loopListener;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public float onUpdate(float secondsElapsed, EventData item) {
        if (finished) {
            return 0.0f;
        }
        // onStarted fires on the first update, before any round begins, and again only after
        // reset.
        if (!started) {
            started = true;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onStarted(this, item);
            }
        }
        float remaining = secondsElapsed;
        while (!finished) {
            if (!loopStarted) {
                loopStarted = true;
                if (loopListener != null) {
                    loopListener.onLoopStarted(this, loop, loopCount);
                }
            }
            float used = modifier.onUpdate(remaining, item);
            remaining -= used;
            // The inner modifier used up the tick without finishing. The round continues on the
            // next update.
            if (!modifier.isFinished()) {
                break;
            }
            // onLoopFinished fires before loop is incremented, so the listener hears the number of
            // the round that just ended.
            if (loopListener != null) {
                loopListener.onLoopFinished(this, loop, loopCount);
            }
            loop++;
            loopStarted = false;
            // For example, with loopCount 2, rounds 0 and 1 run. After the second round, loop
            // becomes 2, the action finishes and onFinished fires.
            if (loopCount != LOOP_CONTINUOUS && loop >= loopCount) {
                finished = true;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onFinished(this, item);
                }
                break;
            }
            // The reset happens only when another round follows.
            modifier.reset();
            // Nothing was used and nothing is left, so the next round waits for the next tick.
            if (used <= 0.0f && remaining <= 0.0f) {
                break;
            }
            if (used <= 0.0f && modifier.getDuration() <= 0.0f) {
                // A round that takes no time would loop forever within one tick.
                break;
            }
        }
        // This can be less than secondsElapsed when the loop finished partway through the tick.
        float used = secondsElapsed - remaining;
        this.secondsElapsed += used;
        return used;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        modifier.reset();
        loop = 0;
        loopStarted = false;
        secondsElapsed = 0.0f;
        started = false;
        finished = false;
    }

    @Override
    public float getDuration() {
        // For example, an inner duration of 1.5 with loopCount 3 gives 4.5. A continuous loop
        // gives positive infinity.
        return loopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : modifier.getDuration() * loopCount;
    }

    @Override
    public float getSecondsElapsed() {
        return secondsElapsed;
    }

    @Override
    public ModifierAction deepCopy() {
        // Only the first listener is carried over. Listeners added later, and all progress state,
        // are left behind.
        return new ModifierAction(modifier.deepCopy(), loopCount, loopListener,
                listeners.isEmpty() ? null : listeners.get(0));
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
