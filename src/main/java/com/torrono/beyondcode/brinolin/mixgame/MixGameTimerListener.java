/*
 * Acts as a modifier callback for one MixGameCell. When the modifier finishes, kind 0 resets the
 * cell if it is still revealed, and any other kind jiggles the cell if it is collected. The start
 * hook does nothing.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import modifier.TaskCallback;
import context.EventContext;

public final class MixGameTimerListener implements TaskCallback
{
	public final int kind;
	public final MixGameCell owner;

	public MixGameTimerListener(MixGameCell owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onFinished(EventContext modifier, Object item)
	{
		switch (kind)
		{
			case 0:
				onFinish_0(modifier, item);
				return;
			default:
				onFinish_1(modifier, item);
		}
	}

	private void onFinish_0(EventContext modifier, Object item)
	{
		MixGameCell mixGameCell = owner;
		// A cell that is no longer revealed is not reset again.
		if (mixGameCell.revealed)
		{
			mixGameCell.reset();
		}
	}

	private void onFinish_1(EventContext modifier, Object item)
	{
		MixGameCell mixGameCell = owner;
		if (mixGameCell.collected)
		{
			mixGameCell.animateJiggle();
		}
	}

	@Override
	public final void onStarted(EventContext modifier, Object item)
	{
		switch (kind)
		{
			case 0:
				onBegin_0(modifier, item);
				return;
			default:
		}
	}

	private void onBegin_0(EventContext modifier, Object item)
	{
	}
}
