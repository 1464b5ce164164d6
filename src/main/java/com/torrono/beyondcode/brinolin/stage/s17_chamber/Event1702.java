package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/**
 * Chamber event: a short self dialog, then the party walks 20 units and the event ends.
 */
public class Event1702 extends EventAbstract {

	public Event1702() {
		super(SceneType.STAGE);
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
	public final void onStart(final String parameter) {
		// nothing to do here
	}

	@Override
	public final void onEventRun(final int stepIndex, final String parameter) {

		// obtain our scene variables for convenience
		GameContext game = GameContext.instance;
		GridWalker stage = game.walkingStage;

		// Step 1's dialog and fade drive step 2, whose ActorCallback(28) fires when the walk ends
		// and leads to step 3.
		switch (stepIndex) {
		case 1: // show the dialog
		{
			// set up the dialog text and run it
			appendText(ActorType.CHAR_SELF, R.string.event_s17_1702_dialog1A,
					R.string.event_s17_1702_dialog1B);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
		break;
		case 2: // walk the party out of the screen
		{
			// begin walking the party
			stage.walkDistance(20.0F,
					new SceneActionHandler(this, 28));

		}
		break;
		case 3: // complete the event
		{
			// finish the event
			finishEvent();

		}
		break;
		default: // do nothing
			break;
		}
	}

}
