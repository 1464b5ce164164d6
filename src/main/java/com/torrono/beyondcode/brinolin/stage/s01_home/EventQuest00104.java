/*
 * Builds a familiar dialog event by passing the home map's familiar, ActorType.FAMILIAR and a set
 * of dialog string resources to EventS04. onStart does nothing, and needsTransition always returns
 * true.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.home.events.FamiliarHomeStage;

public class EventQuest00104  extends EventS04
{
	public EventQuest00104()
	{
		// Reads the familiar at construction time, so the current map layer must already be a
		// FamiliarHomeStage, or the cast throws.
		super(	((FamiliarHomeStage) GameContext.instance.stageAssets.mapLayer).familiar,
				true,
				null,
				ActorType.FAMILIAR,
				R.string.event_s01_q00104_dialog2A,
				R.string.event_s01_q00104_dialog2B,
				R.string.event_s01_q00104_dialog2C,
				new Integer[]{R.string.event_s01_q00104_dialog2D,
							R.string.event_s01_q00104_dialog2E});
	}

	@Override
	public final void onStart(final String onStartParam)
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
