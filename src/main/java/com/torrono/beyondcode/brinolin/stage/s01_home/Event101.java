/*
 * Plays a scripted monologue by the player character. Two queued lines come first, then one more
 * after turning to face down, then a two-option message box, a closing line and the finish. Each
 * of states 1 to 5 does one step. Only the closing line at state 4 passes true to fadeOut.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class Event101 extends EventAbstract {

	public Event101() {
		super( SceneType.STAGE );
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		// Before any state runs, the walker is turned to face down and true is returned.
		GameContext.instance.walkingStage.setFacing( Direction.DOWN, true );
		return true;
	}
	
	@Override
	public final void onStart(final String param) {
	}
	
	@Override
	public final void onEventRun( final int state, final String param ) {
		switch( state ) {
			case 1:
				// Both lines are queued for the player character in a single call.
				appendText( ActorType.CHAR_SELF, R.string.event_s01_101_dialog1A, R.string.event_s01_101_dialog1B );
				fadeOut( false );
				break;
			case 2:
				GameContext.instance.walkingStage.setFacing( Direction.DOWN, true );
				appendText( ActorType.CHAR_SELF, R.string.event_s01_101_dialog2 );
				fadeOut( false );
				break;
			case 3:
				// The options are resolved to strings before positionMessageBox gets them. State 4
				// ignores param, so the same closing line follows whichever option is picked.
				positionMessageBox( GameHelper.getStringResource( R.string.event_s01_101_option1 ), GameHelper.getStringResource( R.string.event_s01_101_option2 ) );
				break;
			case 4:
				appendText( ActorType.CHAR_SELF, R.string.event_s01_101_dialog4 );
				fadeOut( true );
				break;
			case 5:
				// State 5 ends the event.
				finishEvent();
				break;
		}
	}
}
