/*
 * Animation listener for item icons in loot dialogs and battle fields, with its behaviour chosen
 * by mode. Modes 0 and 1 forward the start to an optional listener. When the animation finishes,
 * they either hide the icon and report completion when count is zero, or grow the icon while
 * moving it to a dialog slot. Mode 2 fades a sprite picked from an array and starts a scaled
 * animation that reports back to this callback.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import app.callbacks.SwitchCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.EventCallback;

import effects.BattleField;
import effects.TaskCallback;

// Listens for the item icon animations...
public final class TransitionCallback implements modifier.TaskCallback {
	public final Object owner;
	public final ActionListener callback;
	/**
	 * Holds a DungeonActor in modes 0 and 1 and a sprite array in mode 2, and each branch casts it
	 * back to that type.
	 */
	public final Object data;
	/**
	 * Zero ends the icon sequence in modes 0 and 1, and in mode 2 it is the array index of the
	 * sprite to animate.
	 */
	public final int count;
	public final int index;
	public final int mode;
	
	/**
	 * Mode 0 needs a ChestLootDialog owner and mode 1 a BattleResultDialog, since onFinished casts
	 * to those types.
	 */
	public TransitionCallback(final DialogAbstract owner, final ActionListener callback, final DungeonActor data, final int count, final int index, final int mode) {
		this.mode = mode;
		this.owner = owner;
		this.callback = callback;
		this.data = data;
		this.count = count;
		this.index = index;
	}
	
	public TransitionCallback(final int count, final int index, final ActionListener callback, final BattleField owner, final sprite.AnimatedSprite[] data) {
		this.mode = 2;
		this.owner = owner;
		this.callback = callback;
		this.data = data;
		this.count = count;
		this.index = index;
	}
	
	@Override
	public final void onStarted(context.EventContext eventContext, Object event) {
		switch(this.mode) {
			case 0: {
				if (this.callback != null)
					this.callback.onStart();
				
				break;
			}
			case 1: {
				if (this.callback != null)
					this.callback.onStart();
				
				break;
			}
		}
	}

	@Override
	public final void onFinished(context.EventContext eventContext,	Object event) {
		switch(this.mode) {
			case 0: {
				final DungeonActor actor = ((DungeonActor)this.data);
				((queue.ActionQueue) actor.target).reset();
				if (this.count == 0) {
					// All items have been taken...
					actor.visible = false;
					if (this.callback != null)
						this.callback.onComplete();
				}
				else {
					// Grow the icon...
					actor.registerEntityModifier(new modifier.ScaleModifier(0.5f, 0.30f, 0.75f, new EventCallback(this, 4)));
					final motion.MovePath path = new motion.MovePath(2);
					path.addPoint(actor.x, actor.y);
					
					final ChestLootDialog dialog = (ChestLootDialog) this.owner;
					// Example: message text at y 40 with height 20 gives a start y of 64, and with
					// slots 48 high, index 2 lands at 64 + 50 × 2 = 164.
					final float startX = dialog.x + 72f;
					final float startY = dialog.messageText.y + dialog.messageText.height + 4f;
					
					// Move to the item slot...
					path.addPoint(startX, startY + (dialog.slotBorders[index].getHeight() + 2f) * index);
					actor.registerEntityModifier(new motion.MoveAction(0.50f, path));
				}
				
				break;
			}
			case 1: {
				final DungeonActor actor = ((DungeonActor)this.data);
				((queue.ActionQueue) actor.target).reset();
				if (this.count == 0) {
					// All items have been taken...
					actor.visible = false;
					if (this.callback != null)
						this.callback.onComplete();
				}
				else {
					// Grow the icon...
					actor.registerEntityModifier(new modifier.ScaleModifier(0.5f, 0.30f, 0.75f, new SwitchCallback(this, 8)));
					final motion.MovePath path = new motion.MovePath(2);
					path.addPoint(actor.x, actor.y);
					
					final BattleResultDialog dialog = (BattleResultDialog) this.owner;
					final float startX = dialog.x + 72f;
					final float startY = dialog.messageText.y + dialog.messageText.height + 4f;
					
					// Move to the item slot...
					path.addPoint(startX, startY + (dialog.itemSlots[index].getHeight() + 2f) * index);
					actor.registerEntityModifier(new motion.MoveAction(0.50f, path));									
				}
				
				break;
			}
			default: {
				// Throws if count is not below the array length.
				final sprite.AnimatedSprite actor = ((sprite.AnimatedSprite[])this.data)[this.count];
				actor.setAlpha(0.70f);
				// The 100 duration is passed through the battle scaling before use.
				actor.animate(BattleParameter.scaleLongValue(100L), 0, new TaskCallback(this, 16));
				
				break;
			}
		}
	}

}
