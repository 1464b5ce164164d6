package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event2501A extends EventS01 {

	// ***** CONSTANTS *****

	// Entry point is the portal's gate position
	public static final float entryX = ((GraveEntranceAssets)GameContext.instance.stageAssets).backgroundLayer.getWidth();
	/**
	 * Both entry coordinates are read once, when the class is first loaded, so the stage must
	 * already be a GraveEntranceAssets with its portal (backgroundLayer) built by then.
	 */
	public static final float entryY = ((GraveEntranceAssets)GameContext.instance.stageAssets).backgroundLayer.getHeight();

	// ***** CORE METHODS *****

	public Event2501A () {
		
		// The walker is walked to the gate before the portal's options are offered.
		super(entryX, entryY, GameContext.instance.stageAssets, EventS01.defaultStartDialog);
		
	}
	
	// ***** INHERITED METHODS *****

	@Override
	public final void onStart(String param) {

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
