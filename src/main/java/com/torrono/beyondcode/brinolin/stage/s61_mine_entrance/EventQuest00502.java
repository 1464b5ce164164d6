/*
 * Configures the shared EventS04 behaviour for the third dwarf actor on the mine entrance stage,
 * giving it a name resource, two pairs of dialogue IDs and a final line; only the class name,
 * transition flag and empty onStart are overridden.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00502 extends EventS04
{
	public EventQuest00502()
	{
		// The cast runs at construction, so the map layer must be a MineEntranceStage when this
		// event is created.
		super(((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).dwarf03Actor, 
			true, null, R.string.event_s61_q00502_actor,
			new Integer[] {R.string.event_s61_q00502_dialog2A, R.string.event_s61_q00502_dialog2B},
			new Integer[] {R.string.event_s61_q00502_dialog2C, R.string.event_s61_q00502_dialog2D},
			R.string.event_s61_q00502_dialog2E);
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
	public final void onStart(final String comment) {}
}
