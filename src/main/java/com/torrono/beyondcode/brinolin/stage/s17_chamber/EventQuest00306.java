/*
 * Plays a three-step interaction with the chamber's wind jar. Step 1 starts the jar's interaction
 * and hands it a callback, step 2 shows two lines of the player's text, and step 3 finishes the
 * event.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import app.chamber.ChamberStage;
import game.GameContext;
import app.interact.ShelfHotSpot;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00306 extends EventAbstract
{
	///////////////////
	// INITIALIZE/END//
	///////////////////

	public EventQuest00306()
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
	public final void onEventRun(final int counter, final String arg)
	{
		// The hot spot is read from the chamber stage again on every call, so the stage layer must
		// be a ChamberStage.
		final ShelfHotSpot windJar = ((ChamberStage)GameContext.instance.stageAssets.mapLayer).windJar;

		switch(counter)
		{

		case 1:
			// Touch the windJar
			windJar.interact(new CallbackDispatcher(5, this, null));

			// This step does not advance on its own; step 2 follows through the dispatcher given
			// to interact.
			break;

		case 2:
			appendText(ActorType.CHAR_SELF,
				R.string.event_s17_s00306_dialog1A, R.string.event_s17_s00306_dialog1B);
			fadeOut(true);

			break;

		// Counters past 3 fall through the switch and do nothing.
		case 3:
			finishEvent();
			break;

		} // end switch
		return;
	}

} // end EventQuest00306
