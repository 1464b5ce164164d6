/*
 * Handles touches on one item slot of the result dialog and shows that slot's item details after a
 * long press. onTouch arms a 0.5-second countdown on a press and disarms it on release, cancel, a
 * move, or a touch outside the actor. update counts the armed time down each frame. At zero it
 * asks MixGameScene to show the item from MixGameParameter's inventory slot with the same index,
 * at the slot sprite's position. Both methods act only while the dialog's resultState is 0.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import entity.Entity;
import input.TouchEvent;
import app.zalnoBex.ActorStepCallback;
import scene.SceneContext;

public final class GemTouchArea extends ActorStepCallback
{
	/**
	 * Indexes both owner.slotSprites and MixGameParameter's inventory slots, so the two must line
	 * up.
	 */
	public final int slotIndex;
	public final MixGameResultDialog owner;
	/**
	 * Seconds left before the long press fires; set to 0.5 when armed and counted down in update.
	 */
	public float holdTime;
	/**
	 * 1 while a press is armed, 0 otherwise.
	 */
	public int state = 0;

	public GemTouchArea(MixGameResultDialog owner, SceneContext sceneContext, int slotIndex)
	{
		super(6f, 6f, sceneContext);
		this.owner = owner;
		this.slotIndex = slotIndex;
	}

	@Override
	public final boolean onTouch(TouchEvent touchEvent)
	{
		MixGameResultDialog mixGameResultDialog = owner;

		// Touches are acted on only while the dialog's enabledState is false and this slot's
		// sprite is visible. Every path still returns true, so the touch is reported as handled
		// even when ignored.
		if (!mixGameResultDialog.enabledState.get() && mixGameResultDialog.slotSprites[slotIndex].visible)
		{
			if (mixGameResultDialog.resultState == 0)
			{
				if (touchEvent.isActionDown())
				{
					// a press arms the long-press timer
					if (state == 0)
					{
						state = 1;
						holdTime = 0.5f;
					}
				}
				else
				{
					// An event that is not up, lies inside the actor and is not a cancel returns
					// early, keeping the timer armed unless it is a move. Up, cancel or an outside
					// touch falls through to the disarm below.
					if (!touchEvent.isActionUp()) {
						float x = touchEvent.x;
						float y = touchEvent.y;
						if (actor.contains(x, y)) {
							if (!touchEvent.isActionCancel())
							{
								if (touchEvent.isActionMove()) {
									state = 0;
								}
								return true;
							}
						}
					}
					state = 0;
				}
			}
		}
		return true;
	}

	@Override
	public final void update(float elapsedTime)
	{
		// Fires only when armed, time is left and resultState is 0. Example: holdTime 0.5 with
		// 0.2-second frames goes 0.3, 0.1, -0.1, so the info shows on the third frame. After that
		// holdTime is not positive, so it does not fire again until a new press re-arms it.
		if (holdTime <= 0)
			return;

		if (state != 1)
			return;

		MixGameResultDialog mixGameResultDialog = owner;

		if (mixGameResultDialog.resultState != 0)
			return;

		holdTime -= elapsedTime;
		if (holdTime > 0)
			return;

		MixGameScene instance = MixGameScene.instance;
		Entity sprite = owner.slotSprites[slotIndex];
		MixGameParameter instance1 = MixGameParameter.instance;
		float x = sprite.x;
		float y = sprite.y;
		InventoryItem inventoryItem = instance1.mixGameInventorySlots.getItem(slotIndex);
		instance.showItemInfo(x, y, inventoryItem);
	}
}
