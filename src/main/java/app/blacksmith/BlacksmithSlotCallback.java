/*
 * Callbacks attached to modifiers on one slot of the blacksmith grid, sharing state through
 * BlacksmithGameAssets with BlacksmithSlotSprite's touch handler. The constructor chosen sets the
 * type: type 0 prepares the slot when its modifier starts and, when it ends, moves the sequence on
 * only if no touch changed the slot's state. Type 1 runs when its modifier ends: it makes the slot
 * the current solid-hit target, plays the shine sound and starts the shine animation over the
 * slot.
 */
package app.blacksmith;

import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;

import sprite.Sprite;

import app.event.GameUtils;

import context.EventContext;

import entity.EventData;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.TaskCallback;

// Modifier listener for one slot of the blacksmith grid.
// Type 0 shows the slot and advances the sequence if it was not struck;
// type 1 marks the slot as the target and plays the shine effect on it.
public final class BlacksmithSlotCallback implements TaskCallback {

	public final int    type;
	public final BlacksmithGameAssets assets; // captured outer reference
	public final int     index; // captured slot index
	public final Sprite actor; // captured Sprite reference

	/**
	 * The argument order picks the type. (assets, actor, index) gives type 0 and (assets, index,
	 * actor) gives type 1, so swapping the arguments changes the behaviour.
	 */
	public BlacksmithSlotCallback(final BlacksmithGameAssets assets, final Sprite actor, final int index) {
		this.type = 0;
		this.assets = assets;
		this.actor = actor;
		this.index = index;
	}

	public BlacksmithSlotCallback(final BlacksmithGameAssets assets, final int index, final Sprite actor) {
		this.type = 1;
		this.assets = assets;
		this.index = index;
		this.actor = actor;
	}

	@Override
	public void onStarted(final EventContext context, final Object event) {
		switch (this.type) {
		case 0:
			final EventData data0 = (EventData) event; // slot started
			this.actor.setColor(BlacksmithGameAssets.PLAIN_COLOR);
			this.actor.setAlpha(0.0F);
			this.actor.setVisible(true);
			return;

		default:
			final EventData data1 = (EventData) event;
			return;
		}
	}

	@Override
	public void onFinished(final EventContext context, final Object event) {
		switch (this.type) {
		case 0:
			final EventData data0 = (EventData) event; // slot miss completed
			// The touch handler sets a struck slot's state to 1 or 2. When that slot was the
			// pending one, the handler advances the sequence with a delayed type 3
			// BlacksmithAssetCallback instead. Checking for 0 here keeps nextSlotIndex from being
			// incremented twice.
			if (this.assets.slotStates[this.index] == 0) {
				this.assets.nextSlotIndex.set(this.assets.nextSlotIndex.get() + 1);
				this.assets.processNextSlot();
			}
			return;

		default:
			final EventData data1 = (EventData) event; // hit effect completed
			// A later touch on the slot whose index is stored here counts as a solid hit in
			// BlacksmithSlotSprite. The touch handler clears the marker back to Integer.MIN_VALUE.
			this.assets.resetMarker.set(this.index);
			this.assets.smithShineSound.play();
			this.assets.shiningSprite.setPosition(
					GameUtils.diffScaleOffset(
							this.actor.getWidth(),
							this.assets.shiningSprite.width,
							0.5F,
							this.actor.x),
					GameUtils.diffScaleOffset(
							this.actor.getHeight(),
							this.assets.shiningSprite.height,
							0.5F,
							this.actor.y));
			this.assets.shiningSprite.setAlpha(0.0F);
			this.assets.shiningSprite.visible = true;
			// With progressScale 1, the alpha rises to 0.4 over 0.12, holds for 0.1 and falls back
			// over 0.12, which is 0.34 in all. Meanwhile the scale grows from 0.5 to 1.0 over
			// 0.32. The last fade reports to an EventCallback built with this and 22.
			this.assets.shiningSprite.registerEntityModifier(new ParallelModifier(null,
					new SequenceModifier(null, null,
							new AlphaModifier(this.assets.progressScale * 0.12F, 0.0F, 0.4F, 0),
							new DelayModifier(this.assets.progressScale * 0.1F),
							new AlphaModifier(0.12F * this.assets.progressScale, 0.4F, 0.0F, new EventCallback(this, 22), 0)),
					new ScaleModifier(this.assets.progressScale * 0.32F, 0.5F, 1.0F)));
			return;
		}
	}
}
