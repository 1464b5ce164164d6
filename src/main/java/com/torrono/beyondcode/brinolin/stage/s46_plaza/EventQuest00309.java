/*
 * Sets up an EventS04 talk for the plaza stage's man actor with an actor-name string id and three
 * groups of dialog string ids, holding three, two and two ids. The overrides leave onStart empty,
 * return the runtime class name and always ask for a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import app.stage.plaza.PlazaStage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00309 extends EventS04
{
	public EventQuest00309()
	{
		// The cast runs while the event is built, so the current map layer must be a PlazaStage at
		// that moment or a ClassCastException is thrown.
		super(((PlazaStage)GameContext.instance.stageAssets.mapLayer).manActor, true, null, R.string.event_s46_q00309_actor,
			new Integer[] {
				R.string.event_s46_q00309_dialog2A,
				R.string.event_s46_q00309_dialog2B,
				R.string.event_s46_q00309_dialog2C
			},
			new Integer[] {
				R.string.event_s46_q00309_dialog2D,
				R.string.event_s46_q00309_dialog2E
			},
			new Integer[] {
				R.string.event_s46_q00309_dialog2F,
				R.string.event_s46_q00309_dialog2G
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
