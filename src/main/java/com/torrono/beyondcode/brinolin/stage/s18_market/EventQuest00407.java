/*
 * Builds a fixed conversation of three two-line dialog groups for the female wizard of the
 * bird-roof market stage, with its own speaker-name string.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.market.BirdRoofMarketStage;

import game.GameContext;
public class EventQuest00407 extends EventS04
{
	@Override
	public final void onStart(final String option){}

	@Override
	public final String getClassName(){ return this.getClass().getName(); }

	@Override
	public final boolean needsTransition(){ return true; }

	
	public EventQuest00407()
	{
		// The cast throws ClassCastException unless the current map layer is a
		// BirdRoofMarketStage.
		super( ((BirdRoofMarketStage)GameContext.instance.stageAssets.mapLayer).wizardFemaleActor, true, null, R.string.event_s18_q00407_actor, 
				new Integer[]{R.string.event_s18_q00407_dialog2A, R.string.event_s18_q00407_dialog2B},
				new Integer[]{R.string.event_s18_q00407_dialog2C, R.string.event_s18_q00407_dialog2D},
				new Integer[]{R.string.event_s18_q00407_dialog2E, R.string.event_s18_q00407_dialog2F} );
	}
}
