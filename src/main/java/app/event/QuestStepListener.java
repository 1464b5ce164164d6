/*
 * Listens to a move and drives a quest scene from it: when the move reports step 1 it turns the
 * mover to face down, and when the move completes it calls the quest's advanceEvent with null.
 */
package app.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest11301;

import app.dispatch2.MoveListener;
import app.stage.WalkingStage;

public final class QuestStepListener implements MoveListener
{
	/**
	 * Chooses the branch in onComplete and onStep; branch 0 and the default branch perform the
	 * same calls.
	 */
	public final int mode;
	public final EventQuest11301 quest;
	public final WalkingStage mover;

	public QuestStepListener(EventQuest11301 quest, WalkingStage mover, int mode)
	{
		this.mode = mode;
		this.quest = quest;
		this.mover = mover;
	}
	
	private final void completeNoOp()
	{
	}
	
	private final void startNoOp()
	{
	}
	
	@Override
	public final void onComplete()
	{
		switch (mode)
		{
			case 0:
				quest.advanceEvent(null);
				break;
				
			default:
				quest.advanceEvent(null);
				break;
		}
	}

	@Override
	public final void onStart()
	{
		int mode = this.mode;
	}

	@Override
	public final void onStep(int step)
	{
		switch (mode)
		{
			case 0:
				// Other step numbers, including 0, leave the mover's facing as it is.
				if (step == 1)
				{
					mover.setFacing(Direction.DOWN, true);
				}
				break;
				
			default:
				if (step == 1)
				{
					mover.setFacing(Direction.DOWN, true);
				}
				break;
		}
	}
}
