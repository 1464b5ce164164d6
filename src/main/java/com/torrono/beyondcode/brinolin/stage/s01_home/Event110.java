package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;

/**
 * Home event: the left one of the two spots at the back wall (310, 268, facing up); the player looks at it and says one line, then the event ends.
 */
public class Event110 extends EventAbstract {

	public Event110() {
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
		return true;
	}

	@Override
	public final void onStart( final String param ) {
	}

	@Override
	public final void onEventRun( final int state, final String param ) {
		switch( state ) {
			case 1:
				GameContext.instance.walkingStage.setFacing( Direction.UP, true );
				appendText( ActorType.CHAR_SELF, R.string.event_s01_110_dialog1 );
				fadeOut( true );
				break;
			case 2:
				finishEvent();
				break;
		}
	}
}
