/*
 * Task callback that, when a task finishes, plays musicTracks 0 of its owner if the owner's
 * playing flag is set. Both mode branches do the same thing, and onStarted only casts the task to
 * EventData, which throws ClassCastException for any other type.
 */
package weather;


import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class WeatherEffectListener implements TaskCallback
{
	public final int mode;
	public final WeatherEffect owner;
	
	public WeatherEffectListener(final WeatherEffect owner, final int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onStarted(final EventContext ec, final Object task)
	{
		switch (mode)
		{
			case 0:
			{
				final EventData layer = (EventData) task;
			}
				break;
			default:
			{
				final EventData layer = (EventData) task;
			}
				break;
		}
	}

	@Override
	public void onFinished(final EventContext ec, final Object task)
	{
		switch (mode)
		{
			case 0:
			{
				final EventData layer = (EventData) task;
				
				// Whenever playing is true, the owner must hold at least one track, or get(0)
				// throws IndexOutOfBoundsException.
				if (owner.playing)
					owner.musicTracks.get(0).play();
			}
				break;
			default:
			{
				final EventData layer = (EventData) task;
				
				if (owner.playing)
					owner.musicTracks.get(0).play();
			}
				break;
		}
	}
}
