/*
 * Sets up a talk with the avenue's man03Actor by passing that actor and its dialog string
 * resources, including two Integer arrays, to the EventS04 base. The constructor casts the current
 * map layer to AvenueFullScene, so it throws ClassCastException if another scene is loaded.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueFullScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00305 extends EventS04
{
	public EventQuest00305()
	{
		super(((AvenueFullScene)GameContext.instance.stageAssets.mapLayer).man03Actor, true, null, R.string.event_s04_q00305_actor, 
				R.string.event_s04_q00305_dialog2A, R.string.event_s04_q00305_dialog2B,
				new Integer[] { R.string.event_s04_q00305_dialog2C, R.string.event_s04_q00305_dialog2D}, 
				new Integer[] { R.string.event_s04_q00305_dialog2E, R.string.event_s04_q00305_dialog2F});
	}
	
	/*** Interface methods ***/
	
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
	public final void onStart(String source)
	{
		// Ignore
	}
}
