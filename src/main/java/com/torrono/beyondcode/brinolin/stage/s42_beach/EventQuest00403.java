package com.torrono.beyondcode.brinolin.stage.s42_beach;

import app.beach.GalroRelScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Talk event for the merchant man, created in EventQuest00401 case 20 after the win.
 */
public class EventQuest00403 extends EventS04 {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public EventQuest00403(){
		// The dialog is read from the current GalroRelScene when this is constructed, so it only
		// works while that scene is active. The speaker type is MERCHANT_GIRL.
		super(((GalroRelScene) GameContext.instance.stageAssets.mapLayer).merchantManActor, true, null, ActorType.MERCHANT_GIRL, R.string.event_s42_q00403_dialog2A, R.string.event_s42_q00403_dialog2B, R.string.event_s42_q00403_dialog2C);
	}

	
	///////////////////////////////////////////////////////////////////////////
	// Base implementation
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	@Override
	public final boolean needsTransition(){
		return true;
	}
	@Override
	public final void onStart(String idMatch){
	}
}
