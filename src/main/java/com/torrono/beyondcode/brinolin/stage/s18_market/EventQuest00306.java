/*
 * Defines a market child-actor talk entirely through EventS04's constructor: the actor, true,
 * null, the speaker name id and four pairs of dialog ids. It adds only its class name, a
 * transition request and an empty onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.market.MarketScene;

import game.GameContext;
public class EventQuest00306 extends EventS04 {
	public EventQuest00306() {
		// The actor is read from the current map layer when the event is constructed. So the
		// market scene must already be the active map layer, or the MarketScene cast throws
		// ClassCastException.
		super(
				((MarketScene) GameContext.instance.stageAssets.mapLayer).childActor,
				true,
				null,
				R.string.event_s18_q00306_actor,
				new Integer[] { R.string.event_s18_q00306_dialog2A, R.string.event_s18_q00306_dialog2B },
				new Integer[] { R.string.event_s18_q00306_dialog2C, R.string.event_s18_q00306_dialog2D },
				new Integer[] { R.string.event_s18_q00306_dialog2E, R.string.event_s18_q00306_dialog2F },
				new Integer[] { R.string.event_s18_q00306_dialog2G, R.string.event_s18_q00306_dialog2H }
		);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String chosen) {}
}
