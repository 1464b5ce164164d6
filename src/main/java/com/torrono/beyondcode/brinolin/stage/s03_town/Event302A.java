/*
 * Sets up an EventS01 for the town fog overlay. The start point is read once from the overlay.
 * Each instance passes that point, the current stage assets and a dialog string to the superclass.
 * The other hooks do nothing or report that a transition is needed.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.text.GameHelper;

// EVENT 302 ==================================================================
public class Event302A extends EventS01 {

	public static final float 	startX, startY; 
	
	static {
		// This block runs once, when the class is initialised. The stage assets must be
		// TownStageAssets at that moment, or the cast fails and class initialisation fails with
		// it. Later stage changes never update startX or startY.
		TownStageAssets ass = (TownStageAssets)GameContext.instance.stageAssets;
		startX = ass.fogOverlay.getStartX();
		startY = ass.fogOverlay.getStartY();
	}
	
	public Event302A() {
		super(startX, startY, GameContext.instance.stageAssets, GameHelper.getStringResource(R.string.event_s03_302A_dialog1));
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
	
	@Override
	public final void onStart(String previousEventTag) {		
	}
			
}
