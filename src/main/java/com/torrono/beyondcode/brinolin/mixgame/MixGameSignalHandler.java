/*
 * Acts as a modifier callback whose kind picks the action. Kind 0, when its modifier finishes,
 * resets the result panel's item sprite and hides the result slot. Any other kind, when its
 * modifier starts, makes the target sprite visible. target is cast to the type each kind needs.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.zalnoBex.ActorStepCallback;
import modifier.TaskCallback;
import sprite.Sprite;
import context.EventContext;

public final class MixGameSignalHandler implements TaskCallback
{
	public final int kind;
	public final Object target;

	public MixGameSignalHandler(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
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
		}
	}

	private void onFinish_0(EventContext modifier, Object item)
	{
		ResultPanel resultPanel = (ResultPanel)this.target;
		ActorStepCallback action = resultPanel.itemSprite;
		// With no item sprite the reset is skipped, but the slot is still hidden.
		if (action != null)
		{
			action.resetState();
		}

		// Hiding also removes the highlight's touch area and moves the slot away.
		resultPanel.setSlotVisible(false);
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
				onBegin_1(modifier, item);
		}
	}

	private void onBegin_0(EventContext modifier, Object item)
	{
	}

	private void onBegin_1(EventContext modifier, Object item)
	{
		((Sprite)this.target).setVisible(true);
	}
}
