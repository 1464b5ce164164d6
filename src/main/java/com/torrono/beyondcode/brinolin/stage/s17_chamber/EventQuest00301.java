package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chamber.ChamberStage;

import java.util.ArrayList;

import game.GameContext;
import app.stage.WalkingStage;

import billing.MultiCallback;

/**
 * Event where the tribesmen standing over the walker react, speak one random line, step back and
 * let the party walk on.
 */
public class EventQuest00301 extends EventAbstract {

	// the actors next to the walker that take part in the event
	public final ArrayList nearbyActors = new ArrayList<>();

	public EventQuest00301() {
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
		WalkingStage stage = game.walkingStage;
		ChamberStage chamber = (ChamberStage) game.stageAssets.mapLayer;
		ActorAbstract[] tribesmen = chamber.tribesmen;

		// shortcuts for convenience
		final ArrayList actors = nearbyActors;

		switch (stepIndex) {
		case 1: // start the talker dialog
		{
			// initialize the list of nearby actors
			actors.clear();
			// Only horizontal overlap is tested; vertical distance is ignored.
			for (final ActorAbstract actor : tribesmen) {

				// keep the actor if either horizontal edge of the walker lies
				// within the actor's width
				if (((stage.x >= actor.x) && (stage.x <= actor.x
						+ actor.getWidth()))
						|| (((stage.x + stage.getWidth()) >= actor.x) && ((stage.x
								+ stage.getWidth()) <= actor.x + actor.getWidth()))) {

					actors.add(actor);
				}
			}

			// start the action bubble callback for each actor
			for (int i = 0; i < actors.size(); i++) {
				// Only the first actor carries the step callback, so the event advances once, not
				// once per actor. If no actor matches, no callback is ever made and the event
				// stalls at step 1.
				if (i == 0) {
					ActorAbstract actor = (ActorAbstract) actors.get(i);
					CallbackDispatcher nextAction = new CallbackDispatcher(5, this, null);

					actor.actionBubble
							.playThen(new MultiCallback(actor, nextAction));
				} else {
					ActorAbstract actor = (ActorAbstract) actors.get(i);

					actor.actionBubble.playThen(new MultiCallback(actor, null));
				}
			}
		}
		break;
		case 2: // start the text
		{
			// set the actors to be facing the player
			for (final Object object : actors) {
				ActorAbstract actor = (ActorAbstract) object;
				actor.standWaiting(Direction.DOWN);
			}

			// run the text
			showRandomText(R.string.event_s17_s00301_actor,
					R.string.event_s17_s00301_dialog2A,
					R.string.event_s17_s00301_dialog2B,
					R.string.event_s17_s00301_dialog2C,
					R.string.event_s17_s00301_dialog2D);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
		break;
		case 3: // finish the talking
		{
			// move all of the actors back
			for (int i = 0; i < actors.size(); i++) {
				// As in step 1, only the first actor's retreat drives the next step; the rest move
				// with no callback.
				if (i == 0) {
					ActorAbstract actor = (ActorAbstract) actors.get(i);
					CallbackDispatcher nextAction = new CallbackDispatcher(5, this, null);

					// move away
					actor.retreatFrom(Direction.UP, 20.0F,
							nextAction);
				} else {
					ActorAbstract actor = (ActorAbstract) actors.get(i);

					// move away
					actor.retreatFrom(Direction.UP, 20.0F,
							null);
				}
			}
		}
		break;
		case 4: // begin walking the party
		{
			// move the walker a bit
			stage.walkDistance(20.0F,
					new SceneActionHandler(this, 28));

		}
		break;
		case 5: // complete the event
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
