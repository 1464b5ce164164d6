/*
 * Runs the angler talk in two counter steps: step 1 turns the angler toward the player, shows text
 * picked from three groups of string resources and fades out; step 2 plays the angler's downward
 * walk animation and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/** Talk to the Angler. */
public class EventQuest11301 extends EventAbstract
{
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	@Override public final boolean needsTransition() { return (true); }
	@Override public final void onStart(final String extra) { }
	
	public EventQuest11301() { super(SceneType.STAGE); }
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		// The cast assumes the pier's stage assets are the current ones; any other assets type
		// throws ClassCastException.
		ActorAbstract actor = ((PierStageAssets)GameContext.instance.stageAssets).angler;

		switch (counter)
		{
		// Angler turns to the player and says one of the dialog groups.
		case 1:
			actor.standWaiting(actor.getTalkFacing());
			// Each Integer array is one group of alternative lines handed to showRandomText.
			this.showRandomText(ActorType.ANGLER, new Integer[] {R.string.event_s35_q11301_dialog2A, R.string.event_s35_q11301_dialog2B}, new Integer[] {R.string.event_s35_q11301_dialog2C, R.string.event_s35_q11301_dialog2D}, new Integer[] {R.string.event_s35_q11301_dialog2E, R.string.event_s35_q11301_dialog2F, R.string.event_s35_q11301_dialog2G});
			this.fadeOut(true);
			break;
		case 2:
			actor.playWalkAnimation(Direction.DOWN, 1);
			this.finishEvent();
			break;
		}
	}
}
