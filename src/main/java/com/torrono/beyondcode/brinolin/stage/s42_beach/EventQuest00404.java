/*
 * Defines the talk event that EventQuest00401 attaches to the merchant girl after a win. It is an
 * EventS04 built from her actor, with three dialog strings and the MERCHANT_GIRL speaker type.
 * needsTransition always returns true, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import app.beach.GalroRelScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00404 extends EventS04 {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public EventQuest00404(){
		// This is constructed from the current scene's merchant girl, so it needs GalroRelScene
		// to be the current stage scene.
		super(((GalroRelScene) GameContext.instance.stageAssets.mapLayer).merchantGirlActor, true, null, ActorType.MERCHANT_GIRL, R.string.event_s42_q00404_dialog2A, R.string.event_s42_q00404_dialog2B, R.string.event_s42_q00404_dialog2C);
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// Base implementation
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final String getClassName(){
		// For a direct instance this returns the same name that EventQuest00401 passes when it
		// attaches the event.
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
