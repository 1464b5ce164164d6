package com.torrono.beyondcode.brinolin.mixgame;

import org.andengine.util.color.Color;

import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback of the mix game, selected by kind: 0 (owner MixGameSlot) is the repeat tick of
 * a held slot button, which adds one more unit of the slot's item while the hold lasts; 1 (owner
 * MixGameTouchSprite) is the return button's click, 0.2 s after the release: the screen fades to
 * black and the exit sequence runs (MixGameSequenceCallback 1, as the back key does).
 */
public final class MixGameTimerCallback implements DrawAction
{
	public final Object owner;
	public final int kind;

	public MixGameTimerCallback(final Object owner, final int kind)
	{
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public final void onTimePassed(final TimedAction timer)
	{
		switch (this.kind)
		{
			case 0:
			{
				final MixGameSlot slot = (MixGameSlot) this.owner;
				// A unit that cannot be added (slot full, none left) ends the repeat.
				if (slot.mixing && !slot.tryPlaceItem(true))
				{
					slot.mixing = false;
				}
				return;
			}
			default:
			{
				final MixGameScene scene = ((MixGameTouchSprite) this.owner).scene;
				scene.progressDisplay.fadeToColorWithDuration(0.5f, true, Color.b, new MixGameSequenceCallback(scene, 1));
				return;
			}
		}
	}
}
