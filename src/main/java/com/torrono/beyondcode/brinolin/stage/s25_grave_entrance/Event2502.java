/*
 * Runs a short sign-reading scene as numbered steps. Step 1 plays the sign sprite's facing
 * animation and resumes the sequence through its callback. Step 2 turns the hero up and shows
 * three lines spoken by the sign actor. Step 3 ends the event. runEvent and needsTransition always
 * return true.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event2502 extends EventAbstract {

	// ***** CORE METHODS *****
	
	public Event2502 () {
		
		super(SceneType.STAGE);
		
	}

	// ***** INHERITED METHODS *****
	
	@Override
	public final String getClassName() {
		
		return getClass().getName();
		
	}
	
	@Override
	public final boolean runEvent() {
	
		return true;
		
	}
	
	@Override
	public final boolean needsTransition() {

		return true;
	
	}
	
	@Override
	public final void onStart(String param) {
		
	}
	
	@Override
	public final void onEventRun(int counter, String param) {
		
		final GameContext game = GameContext.instance;
		// hero is the walking stage typed as a GridWalker; this event only changes its facing.
		final GridWalker hero = game.walkingStage;
		
		switch (counter) {
			
			// Play sign animation
			case 1:
				
				((GraveEntranceAssets)game.stageAssets).signSprite.playFacingSequence(Direction.UP, Direction.LEFT, new CallbackDispatcher(5, this, null));
				break;
				
			case 2:
				
				hero.setFacing(Direction.UP, true);
				appendText(R.string.event_s25_2502_actor, R.string.event_s25_2502_dialog2A, R.string.event_s25_2502_dialog2B, R.string.event_s25_2502_dialog2C);
				// Passing true here matches the other events, which pass true on the last dialog
				// before a non-dialog step; here step 3 ends the event.
				fadeOut(true);
				break;
				
			case 3:
				
				finishEvent();
				break;
			
		}
		
	}

}
