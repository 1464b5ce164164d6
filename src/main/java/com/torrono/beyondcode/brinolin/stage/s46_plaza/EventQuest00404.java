/*
 * Configures an EventS04 talk for the Plaza04Stage quest00404 actor with an actor-name string id
 * and three dialog id groups of two ids each. The overrides leave onStart empty, give the runtime
 * class name and always request a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import plaza.Plaza04Stage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00404 extends EventS04
{
	public EventQuest00404()
	{
		// The Plaza04Stage cast happens at construction time, so that stage must already be the
		// map layer.
		super(((Plaza04Stage)GameContext.instance.stageAssets.mapLayer).quest00404Actor,
				true,
				null,
				R.string.event_s46_q00404_actor,
				new Integer[] {
					R.string.event_s46_q00404_dialog2A,
					R.string.event_s46_q00404_dialog2B
				},
				new Integer[] {
					R.string.event_s46_q00404_dialog2C,
					R.string.event_s46_q00404_dialog2D
				},
				new Integer[] {
					R.string.event_s46_q00404_dialog2E,
					R.string.event_s46_q00404_dialog2F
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
