package timer;

/**
 * Runs its callback once its seconds have passed (TimerHandler): once, or again and again when it
 * repeats. A repeating timer carries the surplus seconds into the next round, so a long tick can
 * fire it several times. Registered with the engine or an entity as an update handler.
 */
public class TimedAction implements UpdateHandler {

    protected float interval;
    protected boolean repeat;
    protected float elapsed;
    protected boolean fired;
    public DrawAction callback;

    public TimedAction(float seconds, DrawAction callback) {
        this(seconds, false, callback);
    }

    public TimedAction(float seconds, boolean repeat, DrawAction callback) {
        if (seconds <= 0.0f) {
            throw new IllegalArgumentException("Timer seconds must be above 0");
        }
        this.interval = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    /**
     * Stops (false) or restarts (true) the timer. Pausable timers (app.ui.IntervalTimer, the held
     * buttons' repeat timer) override it to pause and resume; a plain timer stops after its current
     * run, or counts its interval again from the start.
     */
    public void setActive(final boolean active) {
        if (active) {
            reset();
        } else {
            this.repeat = false;
            this.fired = true;
        }
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void disableRepeat() {
        this.repeat = false;
    }

    public float getInterval() {
        return interval;
    }

    public void setInterval(float seconds) {
        this.interval = seconds;
    }

    /**
     * The seconds the round its callback runs for covers (the fishing fight's clocks add them up tick by tick,
     * FishingTickTask): a repeating timer's interval (what is left over after the round is not this round's), a
     * one-shot timer's seconds passed.
     */
    public float getElapsedSeconds() {
        return repeat ? interval : elapsed;
    }

    public boolean isFired() {
        return fired;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (repeat) {
            elapsed += secondsElapsed;
            while (elapsed >= interval) {
                elapsed -= interval;
                callback.onTimePassed(this);
                if (!repeat) {
                    // The callback stopped the repeating; this round was the last.
                    fired = true;
                    break;
                }
            }
        } else if (!fired) {
            elapsed += secondsElapsed;
            if (elapsed >= interval) {
                fired = true;
                callback.onTimePassed(this);
            }
        }
    }

    @Override
    public void reset() {
        fired = false;
        elapsed = 0.0f;
    }
}
