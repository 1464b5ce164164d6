/*
 * Slot sprite that turns a touch-down into a strike on the grid. The strike is taken only when the
 * controller is not busy, pendingFlag is set and progress is below the target. A slot still in
 * state 0 becomes a solid hit (state 2, +5) if its index equals resetMarker, otherwise a gray
 * strike (state 1). The strike then clears pendingFlag and starts the hammer animation, and the
 * hammer's delayed type 4 BlacksmithAssetCallback sets pendingFlag again. Slots, the marker and
 * the sequence position are all shared through BlacksmithGameAssets.
 */
package app.blacksmith;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.event.GameUtils;
import app.event.util.EasingFunction;
import minigame.MiniGameController;

import input.TouchEvent;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;

import region.TextureRegion;

import scene.SceneContext;

// Touchable slot sprite of the blacksmith grid; a touch strikes the slot at its index.
public final class BlacksmithSlotSprite extends Sprite {

	public final BlacksmithGameAssets assets;
	public final int index;

	public BlacksmithSlotSprite(final BlacksmithGameAssets assets, final float x, final float y, final TextureRegion tile, final SceneContext context, final int index) {
		super(x, y, tile, context);
		this.assets = assets;
		this.index = index;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final float touchX, final float touchY) {
		// Every path returns true, so the touch is consumed even when it is ignored or only plays
		// the thud.
		if (!MiniGameController.instance.busy) {
			final AtomicInteger marker = this.assets.resetMarker;
			final AtomicBoolean pending = this.assets.pendingFlag;
			// pendingFlag acts as an input lock. It is cleared after each strike and set again
			// only when the hammer's delay of 0.4 progressScale ends, so touches during that delay
			// do nothing.
			if (pending.get() && this.assets.progress < this.assets.targetProgress && touchEvent.isActionDown()) {
				// This is read before the marker is cleared below, so it compares against the
				// marker as it was at touch time.
				final boolean isTarget = marker.get() == this.index;
				final AtomicInteger nextIndex = this.assets.nextSlotIndex;
				final Sprite slot = this.assets.slotSprites[this.index];
				if (this.assets.slotStates[this.index] == 0) {
					// Clearing the marker stops any further solid hit until a type 1
					// BlacksmithSlotCallback stores a new index.
					marker.set(Integer.MIN_VALUE);
					if (isTarget) {
						// Solid hit
						this.assets.slotStates[this.index] = 2;
						// Example: progress 95 with targetProgress 100 becomes 100 here. The guard
						// above then rejects further strikes.
						this.assets.progress += 5;
						this.assets.updateProgressBar();
						slot.reset();
						slot.setColor(BlacksmithGameAssets.ORANGE_COLOR);
						slot.setAlpha(1.0F);
						this.assets.smithPerfectSound.play();
						this.assets.hitEffectSprite.setAlpha(0.0F);
						this.assets.hitEffectSprite.setRotation(0.0F);
						this.assets.hitEffectSprite.visible = true;
						this.assets.hitEffectSprite.setPosition(
								GameUtils.diffScaleOffset(
										slot.getWidth(),
										this.assets.hitEffectSprite.width,
										0.5F,
										slot.x),
								GameUtils.diffScaleOffset(
										slot.getHeight(),
										this.assets.hitEffectSprite.height,
										0.5F,
										slot.y));
						// The outer sequence carries BlacksmithAssetCallback type 2, which hides
						// hitEffectSprite once the whole parallel effect has ended. The longest
						// part of that effect is 0.5 progressScale.
						this.assets.hitEffectSprite.registerEntityModifier(new SequenceModifier(null,
								new BlacksmithAssetCallback(this.assets, 2),
								new ParallelModifier(null,
										new SequenceModifier(null, null,
												new AlphaModifier(this.assets.progressScale * 0.15F, 0.0F, 0.3F, 0),
												new DelayModifier(this.assets.progressScale * 0.2F),
												new AlphaModifier(this.assets.progressScale * 0.15F, 0.3F, 0.0F, 0)),
										new AlphaModifier(this.assets.progressScale * 0.5F, 0.0F, 90.0F, 3),
										new ScaleModifier(this.assets.progressScale * 0.3F, 0.02F, 0.6F))));
					} else {
						// The Integer.MIN_VALUE and length checks keep the array lookup in bounds
						// once nextSlotIndex has run past pendingIndices. Striking the currently
						// pending slot without a solid hit still earns 1 progress.
						if (nextIndex.get() != Integer.MIN_VALUE && nextIndex.get() < this.assets.pendingIndices.length && this.assets.pendingIndices[nextIndex.get()] == this.index) {
							this.assets.progress += 1;
							this.assets.updateProgressBar();
						}

						this.assets.slotStates[this.index] = 1;
						slot.reset();
						slot.setVisible(true);
						slot.setColor(BlacksmithGameAssets.GRAY_COLOR);
						slot.setAlpha(1.0F);
					}

					// Type 3 increments nextSlotIndex and calls processNextSlot after 0.25
					// progressScale. The struck slot now has a nonzero state, so its type 0 slot
					// callback does not advance again.
					if (nextIndex.get() != Integer.MIN_VALUE && nextIndex.get() < this.assets.pendingIndices.length && this.assets.pendingIndices[nextIndex.get()] == this.index)
						this.assets.resources.registerEntityModifier(new DelayModifier(this.assets.progressScale * 0.25F, new BlacksmithAssetCallback(this.assets, 3)));

					pending.set(false);
					// Show hammer descend anim
					this.assets.hammerSprite.registerEntityModifier(new DelayModifier(this.assets.progressScale * 0.4F, new BlacksmithAssetCallback(this.assets, 4)));
					this.assets.smithHammerSound.play();
					this.assets.hammerSprite.setAlpha(0.0F);
					this.assets.hammerSprite.visible = true;
					// The hammer is placed 80 above a point taken from the slot's vertical middle
					// minus the hammer's height. The modifier below runs from that y to y + 80
					// with sine-in easing.
					this.assets.hammerSprite.setPosition(
							GameUtils.diffScaleOffset(slot.getWidth(), this.assets.hammerSprite.width, 0.5F, slot.x),
							slot.getHeight() * 0.5F + slot.y - this.assets.hammerSprite.height - 80.0F);
					this.assets.hammerSprite.registerEntityModifier(new SequenceModifier(null, null,
						new ParallelModifier(null,
							new ScaleEffect(this.assets.progressScale * 0.1F, 0),
							new AlphaModifier(this.assets.progressScale * 0.15F, this.assets.hammerSprite.y, this.assets.hammerSprite.y + 80.0F, null, EasingFunction.sineIn(), 2)),
						new ScaleEffect(this.assets.progressScale * 0.1F, 1)));
					return true;
				} else {
					// A slot already in state 1 or 2 only plays the thud. pendingFlag stays set,
					// so another slot can still be struck.
					this.assets.smithThudSound.play();
				}
			}
		}

		return true;
	}
}
