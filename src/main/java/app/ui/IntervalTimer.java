package app.ui;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A timer that fires each time its interval has elapsed, or only once when it is not repeating.
 */
public class IntervalTimer extends TimedAction {
	/**
	 * Repeating timers carry leftover time forward. One-shot timers use fired to run only once
	 * until reset.
	 */
	public boolean fired;
	public float elapsed;
	public boolean paused;
	public float interval;
	public boolean repeating;
	/**
	 * Constructor
	 * 
	 * @param pInterval - duration of the time period for each execution
	 * @param pRepeat - true if the timer should always restart, false if just the one interval should be active
	 * @param pTimedAction - timer action delegate
	 */
	public IntervalTimer(float pInterval,
			boolean pRepeat, DrawAction pTimedAction) {
		super(pInterval, pRepeat, pTimedAction);
		this.interval = pInterval;
		this.repeating = pRepeat;		
		paused = false;
	}

	/**
	 * A one-shot timer: the action runs once when the interval has elapsed.
	 */
	public IntervalTimer(float pInterval, DrawAction pTimedAction) {
		this(pInterval, false, pTimedAction);
	}

	/** Runs (true) or pauses (false) the timer: the held buttons' repeat timer (CommonButton). */
	public final void setActive(boolean active) {
		this.paused = !active;
	}

	@Override
	public final float getInterval() {
		return interval;
	}
	
	@Override
	public final void reset() {
		fired = false;
		elapsed = 0;
		paused = false;
	}
	
	@Override
	public final void disableRepeat() {
		repeating = false;
	}

	@Override
	public final void setInterval(float pInterval) {
		// Changing the interval restarts the count but does not clear fired.
		this.interval = pInterval;
		elapsed = 0;
	}
	
	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!paused) {	
			if (repeating) {			
				this.elapsed += pSecondsElapsed;
				// A large frame delta fires the callback several times. Example: interval 1 and
				// delta 2.5 fires twice, leaving 0.5.
				while(this.elapsed >= this.interval) {
					this.elapsed -= this.interval;
					this.callback.onTimePassed(this);
				}
				
			}
			else if (!fired) {
				this.elapsed += pSecondsElapsed;
				if (this.elapsed >= this.interval) {
					fired = true;
					this.callback.onTimePassed(this);
				}
			}
		}
	}
}
