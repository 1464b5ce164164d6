/*
 * Configures an EventS04 talk for the Plaza04Stage quest00403 actor with an actor-name string id
 * and three dialog id groups. Its overrides do nothing at start, return the runtime class name and
 * always request a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import plaza.Plaza04Stage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00403 extends EventS04
{
	public EventQuest00403()
	{
		// Constructing the event casts the current map layer, so it must be a Plaza04Stage. The
		// groups hold two, two and three ids.
		super(((Plaza04Stage)GameContext.instance.stageAssets.mapLayer).quest00403Actor,
				true,
				null,
				R.string.event_s46_q00403_actor,
				new Integer[] {
					R.string.event_s46_q00403_dialog2A,
					R.string.event_s46_q00403_dialog2B
				},
				new Integer[] {
					R.string.event_s46_q00403_dialog2C,
					R.string.event_s46_q00403_dialog2D
				},
				new Integer[] {
					R.string.event_s46_q00403_dialog2E,
					R.string.event_s46_q00403_dialog2F,
					R.string.event_s46_q00403_dialog2G
				}
		);
	}

	@Override
	public final void onStart(String param)
	{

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
}
