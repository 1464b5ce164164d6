/*
 * Handles examining one of three statues in two steps. Step 1 turns the player to face up, queues
 * the player's line for the statue named by objectId and fades out. Step 2 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/**
 * Statues: the player looks up and comments on the examined statue.
 */
public class Event3906 extends EventAbstract {
	
	public Event3906() {
		super(SceneType.STAGE);
	}

	//=================================================
	// General
	//=================================================
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		return true;
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}

	@Override
	public void onStart(String eventId) { }

	//=================================================
	// Event Logic
	//=================================================
	
	@Override
	public void onEventRun(int index, String objectId) {
		final GridWalker walker = GameContext.instance.walkingStage;
		switch (index) {
			case 1:
				// The player always faces up here, whatever direction they approached from.
				walker.setFacing(Direction.UP, true);
				
				// objectId must not be null, because a switch on a null String throws
				// NullPointerException. Any id other than the three listed queues no text, but the
				// step still fades out and continues.
				switch (objectId) {
					case "statue_1":
						appendText(ActorType.CHAR_SELF, R.string.event_s39_3906_A_dialog2A);
						break;
					case "statue_2":
						appendText(ActorType.CHAR_SELF, R.string.event_s39_3906_B_dialog2A);
						break;
					case "statue_3":
						appendText(ActorType.CHAR_SELF, R.string.event_s39_3906_C_dialog2A);
						break;
				}
				
				fadeOut(true);
				break;
			case 2:
				finishEvent();
				break;
		}
	}

}
