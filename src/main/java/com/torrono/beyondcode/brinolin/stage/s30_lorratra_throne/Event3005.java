/*
 * Drives a short talk with one of the two nutcracker soldiers. Case 1 picks which actor to use and
 * stores it in the actor field, case 2 shows one of three random lines, and case 3 faces the actor
 * down again and finishes. The stored actor is shared with subclasses such as EventQuest08902,
 * which depend on case 1 having run.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event3005 extends EventAbstract
{
	/**
	 * Chosen in case 1 and reused by cases 2 and 3; it stays null until case 1 runs.
	 */
	public ActorAbstract actor;

	public Event3005()
	{
		//Always in Stage scene
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName()
	{
		return getClass().getName();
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
	public void onStart(final String spawnName) {}

	@Override
	public void onEventRun(final int counter, final String spawnName)
	{
		switch (counter)
		{
			//Talked to actor/TalkEvent start
			case 1:
			{
				// The second argument decides the side: any non-null value selects the left
				// nutcracker, and null selects the right one.
				if (spawnName != null)
				{
					actor = ((LorraTraThroneStageAssets)GameContext.instance.stageAssets).nutcrackerLeft;
				}
				else
				{
					actor = ((LorraTraThroneStageAssets)GameContext.instance.stageAssets).nutcrackerRight;
				}

				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}

			//TalkEvent: Nutcracker Soldier
			case 2:
			{
				actor.standWaiting(actor.getTalkFacing());
				showRandomText(ActorType.NUTCRACKER_SOLDIER, R.string.event_s30_3005_dialog1A, R.string.event_s30_3005_dialog1B, R.string.event_s30_3005_dialog1C);
				fadeOut(true);
				break;
			}

			//Finish TalkEvent
			case 3:
			{
				// Restores the downward facing before finishing, undoing the talk facing set in
				// case 2.
				actor.standFacing(Direction.DOWN);
				finishEvent();
				break;
			}
		}
	}
}
