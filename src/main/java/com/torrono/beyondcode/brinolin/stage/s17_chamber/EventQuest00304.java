/*
 * Runs a short talk with one chamber tribesman, picked by the index that arrives as the message on
 * the first step. onEventRun is driven by a counter: step 1 parses and stores the index and
 * advances; step 2 starts the actor's talk; step 3 shows a dialog built from five string
 * resources, two of them passed as an array; step 4 restores the actor's facing and finishes. The
 * index is kept in a field because each later step looks the actor up again from the stage.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import app.chamber.ChamberStage;
import app.dialog.QuestHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00304 extends EventAbstract
{
	//////////
	// DATA //
	//////////

	public int actorIndex = Integer.MIN_VALUE;

	///////////////////
	// INITIALIZE/END//
	///////////////////

	public EventQuest00304()
	{
		super(SceneType.STAGE);
	}

	//////////////////
	// CRUCIAL HOOK //
	//////////////////

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	/////////////////
	// CORE METHOD //
	/////////////////

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String msg)
	{
		return;
	}

	@Override
	public final void onEventRun(int counter, String msg)
	{
		// Step 1 returns before the actor lookup below. Until this runs, actorIndex is still
		// Integer.MIN_VALUE, and indexing the array with it would throw. Integer.parseInt throws
		// NumberFormatException for a null or non-numeric msg.
		if(counter == 1)
		{
			// Retrieve the actor index from the message
			actorIndex = Integer.parseInt(msg);

			// Advance the counter
			advanceEvent((String)null);
			return;
		}

		// Reference to the actor character
		ActorAbstract actor = ((ChamberStage)GameContext.instance.stageAssets.mapLayer).tribesmen[actorIndex];

		// Counters 2 to 4 all reach the same tribesman as long as actorIndex is unchanged. Any
		// other counter falls through the switch and does nothing.
		switch(counter)
		{

		case 2:
			// This step does not advance the counter itself; moving on is left to the
			// CallbackDispatcher handed to startTalk.
			actor.startTalk(new CallbackDispatcher(5, this, null));
			break;

		case 3:
			// Possible responses
			Integer[] actorTextArray = new Integer[2];
			// The two alternative responses go in as an array, separate from the three fixed
			// resources passed around them.
			actorTextArray[0] = R.string.event_s17_s00304_dialog3B;
			actorTextArray[1] = R.string.event_s17_s00304_dialog3C;

			// Show dialog
			showRandomText(
					QuestHelper.getActorName(actor, R.string.event_s17_s00304_actor),
					R.string.event_s17_s00304_dialog3A,
					actorTextArray,
					R.string.event_s17_s00304_dialog3D,
					R.string.event_s17_s00304_dialog3E);
			fadeOut(true);
			break;

		case 4:
			// Turn the actor back to its facing
			actor.standFacing(actor.getTalkFacing());

			// Nothing past counter 4 is handled, so the event ends here.
			finishEvent();
			break;

		} // end switch
		return;
	}

} // end EventQuest00304
