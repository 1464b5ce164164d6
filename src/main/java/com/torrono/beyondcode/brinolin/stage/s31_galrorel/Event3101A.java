package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
/**
 * Arrival-side event that starts the player at the shimmer effect's spawn point with the default
 * start dialog. It needs a transition, and entering a portal or starting does nothing.
 */
public class Event3101A extends EventS01
{
	/**
	 * Read once, when the class is first loaded, so the stage assets must already be
	 * GalroRelStageAssets by then. Later changes to the spawn point are not picked up.
	 */
	public static final float startX = ((GalroRelStageAssets) GameContext.instance.stageAssets).shimmerEffect.getSpawnX();
	public static final float startY = ((GalroRelStageAssets) GameContext.instance.stageAssets).shimmerEffect.getSpawnY();

    // -------------------------------------------------------------------------
    // ~ Constructor
    
    public Event3101A()
    {
    	super(startX, startY, GameContext.instance.stageAssets, defaultStartDialog);
    }

	@Override
	public final void onPortalEntered() {}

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
	public final void onStart(String name) {}
}
