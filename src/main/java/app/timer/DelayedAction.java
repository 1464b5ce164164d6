package app.timer;

import app.reel.ReelTransition;
import app.text.GameHelper;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The timer callback of the reel's scene change: kind 1 runs 0.2 seconds after
 * ReelTransition.setupContent and makes the reel's scene the one shown, its timer removed.
 */
public final class DelayedAction implements DrawAction
{
	public final int kind;

	public DelayedAction(int kind)
	{
		this.kind = kind;
	}

	@Override
	public void onTimePassed(TimedAction timedAction)
	{
		switch (this.kind)
		{
			case 1:
			default:
				GameHelper.instance.engine.unregisterUpdateHandler(timedAction);
				GameHelper.setScene(ReelTransition.instance);
				break;
		}
	}
}
