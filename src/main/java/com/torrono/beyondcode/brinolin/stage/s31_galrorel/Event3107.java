/*
 * Plays the stage's sign animation, shows two lines of dialog, then ends. Step 1 starts the sign
 * sprite's animation from UP to RIGHT with a CallbackDispatcher on this event. Step 2 appends both
 * dialog strings under the event's actor name and fades out, and step 3 calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event3107 extends EventAbstract {

	public Event3107() {
		super(SceneType.STAGE);
	}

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
	public final void onStart(String packedArgs) {
		
	}

	@Override
	public final void onEventRun(int counter, String args) {
		switch (counter) {
			
			// The stage assets must be a GalroRelStageAssets here, or the cast throws.
			case 1 :
				((GalroRelStageAssets) GameContext.instance.stageAssets).pellaLorSignSprite.startAnimation(Direction.UP, Direction.RIGHT, 
														 new CallbackDispatcher(5, this, null));
				break;
				
			case 2 :
				appendText(R.string.event_s31_3107_actor, R.string.event_s31_3107_dialog2A, 
						   R.string.event_s31_3107_dialog2B);
				fadeOut(true);
				break;
				
			case 3 :
				finishEvent();
				break;
		}
	}
}
