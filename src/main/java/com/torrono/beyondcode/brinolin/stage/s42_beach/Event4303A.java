/*
 * Runs a talk with the fishman that ends in a travel choice. He turns and starts talking, a
 * greeting line shows, then a message box offers the travel and cancel options. Picking travel
 * sets travelRequested and starts a half-second fade, while any other pick jumps straight to the
 * final step. needsTransition reads travelRequested, so the change to the SHORE stage only happens
 * after the travel branch has run, and it always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class Event4303A extends EventAbstract {

	/**
	 * The option labels are loaded once, when the class is initialized, and they also serve as the
	 * ids that step 4 compares against idMatch.
	 */
	public static final String travelOption = GameHelper.getStringResource(R.string.event_s42_4303A_option_travel),
								cancelOption = GameHelper.getStringResource(R.string.event_s42_4303A_option_cancel);
	public boolean travelRequested = false;

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public Event4303A(){
		super(SceneType.STAGE);
	}


	///////////////////////////////////////////////////////////////////////////
	// Base implementation
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	@Override
	public final boolean runEvent(){
		return true;
	}
	@Override
	public final void onStart(String idMatch){
	}
	@Override
	public final boolean needsTransition(){
		if (this.travelRequested){
			GameContext.instance.changeStage(StageType.SHORE, 1);
		}
		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// Execution
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final void onEventRun(int counter, String idMatch){
		GameContext context = GameContext.instance;
		ActorAbstract cubsfan = ((BeachStageAssets)context.stageAssets).fishmanActor;
		// This local only reads the static label, so step 4 compares against the same string that
		// step 3 put in the box.
		String travelOption = Event4303A.travelOption;

		switch (counter){
		case 1:
			cubsfan.standFacing(cubsfan.getTalkFacing());
			cubsfan.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// say your first greeting
			this.appendText(R.string.name_fishman, R.string.event_s42_4303A_dialog2);
			this.fadeOut(false);
			break;
		case 3:
			this.positionMessageBox(travelOption, cancelOption);
			break;
		case 4:
			this.setTextBoxVisible(false);
			// Any idMatch other than the travel label, including the cancel one, goes to step 6
			// and skips setting the flag in step 5.
			if (idMatch.equals(travelOption)){
				this.advanceEvent(null);
			} else {
				setCounterAndRun(6, null);
			}
			break;
		case 5:
			this.travelRequested = true;
			context.stageHud.fadeWithCallback(0.5f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 6:
			finishEvent();
			break;
		}
	}
}
