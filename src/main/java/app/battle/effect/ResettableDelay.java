package app.battle.effect;

import app.ui.IntervalTimer;
import timer.DrawAction;

// A timer that can be put back into a paused state with a long interval
public final class ResettableDelay extends IntervalTimer
{	public int countdown;
	
	/**
	 * Puts the timer back in a paused state with a 10000 interval, so it does not fire again until
	 * it is set up once more.
	 */
	public void resetCountdown()
	{	this.countdown = Integer.MIN_VALUE;
		this.setInterval(10000f);
		this.reset();
		this.paused = true;
	}
	
	/** setInterval under the name the effect queue's timeout calls it by. */
	public void setDelay(float interval)
	{	this.setInterval(interval);
	}
	
	public ResettableDelay(float interval, boolean paused, DrawAction task)
	{	super(interval, paused, task);
	}
}
