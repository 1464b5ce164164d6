/*
 * Runs the cowboy's offer as a yes/no dialog. He talks and asks, and the answer picks a branch:
 * steps 5–6 for yes, 7–8 for no, each ending with finishEvent. Choosing yes sets accepted, after
 * which needsTransition starts EventQuest08804 and reports that no transition is needed; otherwise
 * a transition is requested.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.callback2.GraveMausoleumStage;

public class EventQuest08803 extends EventAbstract {
	/**
	 * Both labels are resolved once, at class initialisation. Step 4 compares the chosen option
	 * with this same text, so the label offered and the one checked match.
	 */
	public final static String optionYes = GameHelper.getStringResource(R.string.event_s26_q08803_option_yes);
	public final static String optionNo = GameHelper.getStringResource(R.string.event_s26_q08803_option_no);
	
	/**
	 * Set only in step 5, and nothing here clears it, so once true this instance keeps starting
	 * EventQuest08804 from needsTransition.
	 */
	public boolean accepted = false;
	
	public EventQuest08803() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return this.getClass().getName(); }
	@Override public final boolean runEvent(){ return true; }
	@Override public final void onStart(String parameter){}
	@Override public final boolean needsTransition() { 
		if(accepted) {
			GameContext.instance.startEvent(1, EventQuest08804.class.getName(), null);
			return false;
		}
		
		return true; }
	
	// Overrides
	@Override
	public final void onEventRun(int counter, String optionChosen) {
		ActorAbstract cowboy = ((GraveMausoleumStage)GameContext.instance.stageAssets.mapLayer).cowboy;
		
		switch (counter) {
		case 1:
			// The talk animation gets the CallbackDispatcher that continues the script with step
			// 2.
			cowboy.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			cowboy.standWaiting(cowboy.getTalkFacing());
			
			this.appendText(ActorType.COWBOY,
					R.string.event_s26_q08803_dialog2);
			this.fadeOut(false);
			break;
		case 3:
			cowboy.standFacing(cowboy.getTalkFacing());
			
			// Offers the two labels; the choice arrives as optionChosen in step 4.
			this.positionMessageBox(optionYes, optionNo);
			break;
		case 4:
			// Only an exact match with optionYes continues to step 5; any other answer jumps to
			// step 7, the refusal.
			if(optionChosen.equals(optionYes))
				advanceEvent(null);
			else
				setCounterAndRun(7, null);
			break;
		case 5:
			accepted = true;
			
			cowboy.standWaiting(cowboy.getTalkFacing());
			
			this.appendText(ActorType.COWBOY,
					R.string.event_s26_q08803_dialog5);
			this.fadeOut(true);
			break;
		case 6:
			cowboy.standFacing(cowboy.getTalkFacing());
			this.finishEvent();
			break;
		// In the refusal branch the cowboy turns up in step 8 rather than toward his talk facing,
		// and the event ends without setting accepted.
		case 7:
			cowboy.standWaiting(cowboy.getTalkFacing());
			
			this.appendText(ActorType.COWBOY, 
					R.string.event_s26_q08803_dialog7);
			this.fadeOut(true);
			break;
		case 8:
			cowboy.standFacing(Direction.UP);
			this.finishEvent();
			break;
		}
	}
}
