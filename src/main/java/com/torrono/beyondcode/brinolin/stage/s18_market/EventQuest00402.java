/*
 * Builds a fixed conversation of three dialog groups for the man02 actor of the bird-roof market
 * stage, with its own speaker-name string, while the overrides add no start behaviour and always
 * request a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.market.BirdRoofMarketStage;

import game.GameContext;
public class EventQuest00402 extends EventS04
{
	@Override
	public final void onStart(final String option){}

	@Override
	public final String getClassName(){ return this.getClass().getName(); }

	@Override
	public final boolean needsTransition(){ return true; }

	
	public EventQuest00402()
	{
		// The cast throws ClassCastException unless the map layer is a BirdRoofMarketStage. Each
		// group here holds three lines, where the other single-speaker market events use two.
		super( ((BirdRoofMarketStage)GameContext.instance.stageAssets.mapLayer).man02Actor, true, null, R.string.event_s18_q00402_actor, 
				new Integer[]{R.string.event_s18_q00402_dialog2A, R.string.event_s18_q00402_dialog2B, R.string.event_s18_q00402_dialog2C},
				new Integer[]{R.string.event_s18_q00402_dialog2D, R.string.event_s18_q00402_dialog2E, R.string.event_s18_q00402_dialog2F},
				new Integer[]{R.string.event_s18_q00402_dialog2G, R.string.event_s18_q00402_dialog2H, R.string.event_s18_q00402_dialog2I} );
	}
}
