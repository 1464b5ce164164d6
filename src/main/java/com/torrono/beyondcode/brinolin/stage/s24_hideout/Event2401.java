/*
 * Runs a two-step hand-off on the walking stage. Step 1 puts the hero at a fixed pixel spot,
 * pauses the stage, turns blocking off and starts a half-second fade of the stage HUD to Color.b,
 * passing a dispatcher built from this event and 24. Step 2 turns blocking back on and starts
 * Event002 with id 1 and empty data, so blocking stays off between the two steps.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import dispatch.EventCallbackDispatcher;

import game.GameContext;
import org.andengine.util.color.Color;

public class Event2401 extends EventAbstract {

    /***************************************************************************
     Constructor
     ***************************************************************************/

    public Event2401() {
        super(SceneType.STAGE);
    }


	/***************************************************************************
	 EventAbstract methods
	 ***************************************************************************/

	@Override public final String getClassName() {
		return this.getClass().getName();
	}

	@Override public final boolean runEvent() {
		return true;
	}

	@Override public final boolean needsTransition() {
		return true;
	}

	@Override public final void onStart(String data) {

    }

	/**
	 * Only ids 1 and 2 act; any other id falls through the switch with no effect, and data is
	 * never read.
	 */
	@Override public final void onEventRun(int id, String data) {
		switch (id) {
			case 1:
				// Place HERO at a fixed position and stop the stage
				GameContext.instance.walkingStage.placeAtPixel(584f, 1244f, 5, 5);
                GameContext.instance.walkingStage.setPaused(true);
                GameContext.instance.walkingStage.blocking = false;

                // Fade out the screen
                GameContext.instance.stageHud.fadeToColor(
                        0.5f,
                        Color.b,
						new EventCallbackDispatcher(this, 24));

                break;


            // Blocking is set before Event002 starts, so that event begins with the stage blocking
            // again.
            case 2:
                // Blocking back on once the fade is done (as the portal arrivals' step 3 does)
                GameContext.instance.walkingStage.blocking = true;
                // Start the follow-up event
                GameContext.instance.startEvent(1, Event002.class.getName(), "");

                break;
		}
	}
}
