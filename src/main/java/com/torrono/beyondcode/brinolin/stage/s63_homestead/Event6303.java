/*
 * Plays a short reaction in the homestead. One of three lines is shown at random, the walker then
 * lunges upward by 30, and the event finishes when the lunge's callback returns.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event6303 extends EventAbstract
{
	public Event6303()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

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
	public final void onStart(final String arg)
	{
	}
	
	@Override
	public final void onEventRun(final int step, final String arg)
	{
		final GridWalker walker = GameContext.instance.walkingStage;
		
		switch (step)
		{
			case 1:
				// Case 2 runs after this text, and case 3 after the lunge callback.
				showRandomText(ActorType.CHAR_SELF, R.string.event_s63_6303_dialog1A, R.string.event_s63_6303_dialog1B, R.string.event_s63_6303_dialog1C);
				fadeOut(true);
				return;
			case 2:
				walker.lunge(Direction.UP, 30, new CallbackDispatcher(5, this, null));
				return;
			case 3:
				finishEvent();
				return;
		}
	}
}
