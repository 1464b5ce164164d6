/*
 * Ends a GolemMineEnemy's turn when the step at the last index of its enemyTypes array completes;
 * onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorStartCompletionListener
implements ActionListener
{

	public final int index;
	public final GolemMineEnemy owner;
	public final int stepIndex;

	public ActorStartCompletionListener(GolemMineEnemy owner, int stepIndex, int index)
	{
		this.index = index;
		this.owner = owner;
		this.stepIndex = stepIndex;
	}

	@Override
	public final void onComplete()
	{
		switch (this.index)
		{
		case 0:
			// Only the listener whose stepIndex equals enemyTypes.length - 1 ends the turn: with
			// three entries, only stepIndex 2 does.
			if (this.stepIndex == this.owner.enemyTypes.length - 1)
			{
				this.owner.resetTurn();
			}
			break;
		default:
			if (this.stepIndex == this.owner.enemyTypes.length - 1)
			{
				this.owner.resetTurn();
			}
			break;
		}
	}

	@Override
	public final void onStart()
	{
		switch (this.index)
		{
		case 0:
			break;
		}
	}

}
