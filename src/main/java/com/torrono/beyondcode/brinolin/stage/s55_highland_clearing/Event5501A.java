/*
 * Starts the highland clearing through the shared EventS01 sequence, spawning at the footer
 * overlay's position with the default start dialog. The portal and start hooks do nothing here.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS01;

public class Event5501A extends EventS01
{
	/* Variable Declarations */
	public static final float spawnX = ((DalroTroStageAssets)GameContext.instance.stageAssets).footerOverlay.getX();
	public static final float spawnY = ((DalroTroStageAssets)GameContext.instance.stageAssets).footerOverlay.getY();

	/* Constructors */
	public Event5501A()
	{
		super(spawnX, spawnY, GameContext.instance.stageAssets, EventS01.defaultStartDialog);
	}

	@Override
	public final void onPortalEntered() {}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String coord) {}
}
