/*
 * Desert Town portal event built on EventS01 with its default start dialog, spawning at the fog
 * effect's spawn point.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
/** Portal event of the Desert Town. */
public class Event3601A extends EventS01
{
	/**
	 * Read once when the class is initialised, so the Desert Town assets must be current then;
	 * later stage changes do not update it.
	 */
	public static final float spawnX = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).fogEffect.getSpawnX();
	public static final float spawnY = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).fogEffect.getSpawnY();
	
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean needsTransition() { return (true); }
	@Override public final void onStart(final String extra) { }
	
	public Event3601A() { super(Event3601A.spawnX, Event3601A.spawnY, GameContext.instance.stageAssets, EventS01.defaultStartDialog); }

	@Override public final void onPortalEntered() { }
}
