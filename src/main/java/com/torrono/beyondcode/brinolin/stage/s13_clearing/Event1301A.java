/*
 * Defines a portal event that starts at the clearing lighting's spawn point, with empty start and
 * portal hooks, and asks for a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event1301A extends EventS01 {

	/* ========== CONSTANTS ========== */

	public static final float spawnX = ((ClearingStageAssets) GameContext.instance.stageAssets).lighting.getSpawnX();
	public static final float spawnY = ((ClearingStageAssets) GameContext.instance.stageAssets).lighting.getSpawnY();

	/* ========== CONSTRUCTOR ========== */

	public Event1301A() {

		super( spawnX, spawnY, GameContext.instance.stageAssets, EventS01.defaultStartDialog );

	}


	/* ========== PUBLIC METHODS ========== */

	@Override
	public final void onStart( final String metadata ) {

	}

	@Override
	public final void onPortalEntered() {

	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

}
