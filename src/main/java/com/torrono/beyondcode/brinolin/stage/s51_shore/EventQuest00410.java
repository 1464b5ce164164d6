/*
 * Plays one random octopus reply in two steps: step 1 shows text drawn from three id groups and
 * fades out, and step 2 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00410 extends EventAbstract
{
	private static final int STEP_INITIALIZE = 1;
	private static final int STEP_END = 2;
	
	public EventQuest00410()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onStart(String _map)
	{}
	
	@Override
	public final void onEventRun(int step, String _map)
	{
		// A step other than 1 or 2 matches no case and does nothing.
		switch(step)
		{
		case STEP_INITIALIZE:
			// The first group is the same one EventQuest00404 uses in its default branch, but the
			// later groups here are the q00410 D to G ids rather than the shared q00404 ones.
			showRandomText(ActorType.OCTOPUS,
				new Integer[] { R.string.event_s51_q00410_dialog2A, R.string.event_s51_q00410_dialog2B, R.string.event_s51_q00410_dialog2C },
				new Integer[] { R.string.event_s51_q00410_dialog2D, R.string.event_s51_q00410_dialog2E },
				new Integer[] { R.string.event_s51_q00410_dialog2F, R.string.event_s51_q00410_dialog2G });
			fadeOut(true);
			break;
			
		case STEP_END:
			finishEvent();
			break;
		}
	}
}
