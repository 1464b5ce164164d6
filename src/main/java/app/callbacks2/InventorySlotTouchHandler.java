/*
 * Touch handler for two inventory sprites whose tile frames show the pressed state, tiles 0 and 1
 * for variant 0 and tiles 2 and 3 otherwise. A press shows the pressed tile and moving off or
 * cancelling restores the normal one. Only a release inside the sprite acts: variant 0 starts a
 * screen fade with a DelayedAction on the grid screen, and the other variant swaps the highlighted
 * item into the first row before fading with an ActionCallback. Every event is consumed, and input
 * is ignored while InputGuard is locked.
 */
package app.callbacks2;

import app.fishing.ui.ActionCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import entity.Entity;
import pier.events.DelayedAction;
import input.InputGuard;
import app.inventory.InventoryScene;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;
import input.TouchEvent;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class InventorySlotTouchHandler extends AnimatedSprite {
/**
 * 1 places the sprite at x 37 and selects the swap behaviour; any other value places it at x 6 and
 * selects the fade behaviour.
 */
public final int variant;
	public final InventoryGridScreen inventoryScreen;

	public InventorySlotTouchHandler(InventoryGridScreen paramInventoryScreen, TiledTextureRegion paramTiledTextureRegion, SceneContext paramSceneContext, int variant) {
		super((variant == 1) ? 37.0F : 6.0F, 2.0F, paramTiledTextureRegion, paramSceneContext);
		this.variant = variant;
		this.inventoryScreen = paramInventoryScreen;
	}
	@Override
	public final boolean onTouch(TouchEvent paramTouchEvent, float paramFloat1, float paramFloat2)
	{
		switch(variant) {
		case 0:
			// While locked the event is swallowed without changing the tile, so a frame pressed
			// earlier stays shown.
			if (InputGuard.isLocked()) {
				return true;
			}
			if (paramTouchEvent.isActionDown()) {
				currentTileIndex = 1;
			} else {
				// Leaving the sprite or a cancel resets the tile and ends the gesture; moves that
				// stay inside change nothing.
				if (paramTouchEvent.isActionCancel()
				|| !contains(paramTouchEvent.x, paramTouchEvent.y)
				|| paramTouchEvent.isActionOutside()) {
					currentTileIndex = 0;
					return true;
				}
				if (paramTouchEvent.isActionUp()) {
					currentTileIndex = 0;
					CommonAssets.getEffect(CommonEffectType.CLICK).play();
					((entity.Entity) getParent()).i0(x, y);
					InventoryScene.instance.inventoryLayer.showTouchEffect(0.5F, width / 2.0F + Entity.COORDINATES_TMP[0], height / 2.0F + Entity.COORDINATES_TMP[1]);
					// Passes 6 to the DelayedAction when the sack screen is active and 0
					// otherwise.
					int i = 0;
					if (InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.SACK) {
						i = 6;
					}
					// The busy flag stays set through the fade, and nothing here clears it.
					InventoryScene.instance.inventoryLayer.setBusy(true);
					InventoryScene.instance.inventoryLayer.fadeScreen(true, Color.b, new DelayedAction(inventoryScreen, i, 22));
				}
			}
			return true;
		default:
			if (InputGuard.isLocked()) {
				return true;
			}
			if (paramTouchEvent.isActionDown()) {
				currentTileIndex = 3;
			} else {
				if (paramTouchEvent.isActionCancel()
					|| !contains(paramTouchEvent.x, paramTouchEvent.y)
					|| paramTouchEvent.isActionOutside()) {
						currentTileIndex = 2;
						return true;
					}
					if (paramTouchEvent.isActionUp()) {
						currentTileIndex = 2;
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						((entity.Entity) getParent()).i0(this.x, this.y);
						InventoryScene.instance.inventoryLayer.showTouchEffect(0.5F, this.width / 2.0F + Entity.COORDINATES_TMP[0], this.height / 2.0F + Entity.COORDINATES_TMP[1]);
						InventoryScene.instance.inventoryLayer.setBusy(true);
						InventoryItem localInventoryItem;
						int i = InventoryParameter.instance.highlightedInventorySlotIndex;
						ArrayList localArrayList = InventoryParameter.instance.getActiveItems();
						int j = Integer.MIN_VALUE;
						// Swap the highlighted item with the slot in the same column of the first row
						if ((i >= 6) && ((localInventoryItem = (InventoryItem)localArrayList.get(i)) != null)) {
							// Slot 14 gives column 2, so it trades places with slot 2.
							j = i % 6;
							localArrayList.set(i, (InventoryItem)localArrayList.get(j));
							localArrayList.set(j, localInventoryItem);
							// The mix-game slot table gets the same swap so it keeps matching the
							// item list.
							MixGameParameter.instance.mixGameInventorySlots.swap(i, j, Integer.MIN_VALUE, Integer.MIN_VALUE);
						}
						// Highlight and selection follow the item to its new slot before the fade.
						// With no swap, the busy flag is cleared straight away.
						if (j != Integer.MIN_VALUE) {
							InventoryParameter.instance.highlightedInventorySlotIndex = j;
							InventoryScene.instance.sackTab.selectSlot(j);
							InventoryScene.instance.inventoryLayer.fadeScreen(true, Color.b, new ActionCallback(inventoryScreen, 15));
						} else {
							InventoryScene.instance.inventoryLayer.setBusy(false);
						}
					}
				}
				// Every event is reported as handled, so none passes to sprites below.
				return true;
			}
	}
}
