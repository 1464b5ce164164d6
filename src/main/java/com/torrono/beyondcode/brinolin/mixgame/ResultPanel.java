/*
 * Holds the result slot of the mix game screen and shows MixGameParameter's
 * fullInventoryItemResult in it. showResult shows the slot only when there is a result. If the
 * inventory was opened, it sets the item and moves its icon from (-8, -32) to (5, 5) over 0.5
 * seconds while scaling, with an ItemModifierListener attached. Otherwise it only sets the item.
 * setSlotVisible adds or removes the highlight's touch area and places the slot.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import app.event.util.EasingFunction;
import app.zalnoBex.ActorStepCallback;
import listeners.ItemModifierListener;
import modifier.ParallelModifier;
import modifier.SequenceModifier;
import modifier.Modifier;
import motion.MovePath;
import motion.MoveAction;
import modifier.ScaleEffect;
import motion.MovePath;
import sprite.Sprite;

public final class ResultPanel
{
	public int state;
	public ActionButton highlight;
	public Sprite resultSlot;
	public Sprite slot;
	public MixGameScreen scene;
	public float elapsed;
	public ActorStepCallback itemSprite;
	/** The filling of the recipe slot and how many results it counts; MixGameScene starts both at 0. */
	public float progress;
	public int count;
	/** The recipe icon in the slot's corner. */
	public Sprite icon;

	public final void showResult(boolean inventoryOpened)
	{
		// The slot is shown before the item is set, so the icon first goes to (5, 5). In the
		// opened branch it is then put back at (-8, -32) as the start of the move.
		setSlotVisible(MixGameParameter.instance.fullInventoryItemResult != null);
		InventoryItem inventoryItem = MixGameParameter.instance.fullInventoryItemResult;
		if (inventoryItem != null)
		{
			if (inventoryOpened)
			{
				ActorStepCallback itemSprite = this.itemSprite;
				itemSprite.setItem(inventoryItem, true);
				itemSprite.setIconPosition(-8.0f, -32.0f);
				itemSprite = this.itemSprite;
				ItemModifierListener base = new ItemModifierListener(11, this, inventoryItem);
				Modifier[] steps = {new ScaleEffect(0.35f, 0)};
				SequenceModifier mod2 = new SequenceModifier(null, null, steps);
				MovePath mod1 = MovePath.line(-8.0f, -32.0f, 5.0f, 5.0f, 2);
				// The move curve is built on first use with 21 and shared after that.
				if (EasingFunction.moveCurve == null)
				{
					EasingFunction.moveCurve = new EasingFunction(21);
				}
				EasingFunction act = EasingFunction.moveCurve;
				Modifier[] group = {mod2, new MoveAction(0.5f, mod1, act)};
				itemSprite.startModifier(new ParallelModifier(base, group));
			}
			else
			{
				itemSprite.setItem(inventoryItem, true);
			}
		}
	}

	/** As setSlotVisible (a mix game round's end hides the result slot by this name). */
	public final void setShown(boolean shown)
	{
		setSlotVisible(shown);
	}

	public final void setSlotVisible(boolean visible)
	{
		if (visible)
		{
			scene.addTouchArea(highlight);
			// Shown, the slot sits at (658, 184) with the item icon at (5, 5).
			this.slot.setPosition(658.0f, 184.0f);
			this.itemSprite.setIconPosition(5.0f, 5.0f);
		}
		else
		{
			scene.removeTouchArea(highlight);
			// When hidden, the slot is moved to about -2.1e9 on both axes rather than having its
			// visibility flag changed; the item sprite keeps its item.
			this.slot.setPosition(-2.1474836E9f, -2.1474836E9f);
		}
	}
}
