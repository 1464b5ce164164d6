/*
 * Reuses Event2501B's arrival at the stage center for steps 1 to 4 and replaces everything from
 * step 5 on. Instead of starting the Event002 scene, the hero turns through four directions,
 * thinks aloud twice, and the event finishes at step 7.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest08801 extends Event2501B {

	// ***** INHERITED METHODS *****
	
	@Override
	public final String getClassName() {
		
		return getClass().getName();
		
	}
	
	@Override
	public final boolean needsTransition() {
		
		// Quest 88 is now started
		EventParameter.instance.questStatusList.get(88).setCompleted(true);
		
		return true;
		
	}
	
	@Override
	public final void onEventRun(int counter, String param) {
		
		// Hero
		final GridWalker hero = GameContext.instance.walkingStage;
	
		switch (counter) {
		
			// Look around
			case 5:
				
				hero.walkSequence(new Direction[] {Direction.DOWN, Direction.RIGHT, Direction.LEFT, Direction.UP});
				appendText(ActorType.CHAR_SELF, R.string.event_s25_q08801_dialog5);
				fadeOut(false);
				break;
				
			case 6:
				
				hero.setFacing(Direction.DOWN, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s25_q08801_dialog6A, R.string.event_s25_q08801_dialog6B);
				fadeOut(true);
				break;
				
			case 7:
				
				finishEvent();
				break;
		
			// Run parent's sequence until we hit counter = 5
			default:
		
				// Counters 1 to 4, and any value other than 5 to 7, go to Event2501B's switch.
				super.onEventRun(counter, param);
				break;

		}
		
	}
		
}
