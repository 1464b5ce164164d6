/*
 * Sprite button in a chest loot dialog that swaps between tile 0 and tile 1 on touch. On a
 * completed tap it plays a sound and posts a ButtonAction to the UI thread. Mode 0 plays the
 * sack-open effect and sends action code 14, and every other mode plays a click and sends code 15.
 * Touches do nothing while the dialog's busy flag is set or the button is hidden.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import actions.ButtonAction;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

public final class DungeonTouchButton extends sprite.AnimatedSprite {
	public final ChestLootDialog scene;
	public final int mode;

	public DungeonTouchButton(final ChestLootDialog scene, final geometry.TiledTextureRegion pTextureRegion, final scene.SceneContext context, final int mode) {
		super(0f, 0f, pTextureRegion, context);
		
		this.mode = mode;
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(input.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch(this.mode) {
			case 0: {
				// The handler still returns true when busy or hidden, so the touch is consumed
				// either way.
				if (!this.scene.busy.get() & this.visible) {
					if (pSceneTouchEvent.action == 0 && this.visible) {
						this.currentTileIndex = 1;
					}
					else if (!pSceneTouchEvent.isActionCancel() && contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && (!pSceneTouchEvent.isActionOutside() || !this.visible)) {
						if (pSceneTouchEvent.action == 1 && this.visible) {
							this.currentTileIndex = 0;
							
							// Play the sack open sound effect...
							CommonAssets.getEffect(CommonEffectType.SACK_OPEN).play();
							
							GameHelper.instance.activity.runOnUiThread(new ButtonAction(this, 14));
						}
					}
					else {
						// Reached on cancel or when the point is outside the bounds, so dragging
						// off the button drops the pressed tile without firing.
						this.currentTileIndex = 0;
					}
				}
							
				
				break;
			}
			default: {
				if (!this.scene.busy.get() & this.visible) {
					if (pSceneTouchEvent.action == 0 && this.visible) {
						this.currentTileIndex = 1;
					}
					else if (!pSceneTouchEvent.isActionCancel() && contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && 
							(!pSceneTouchEvent.isActionOutside() || !this.visible)) {
						if (pSceneTouchEvent.action == 1 && this.visible) {
							this.currentTileIndex = 0;
							
							// Play the basic click sound effect...
							CommonAssets.getEffect(CommonEffectType.CLICK).play();
							
							GameHelper.instance.activity.runOnUiThread(new ButtonAction(this, 15));
						}
					}
					else {
						this.currentTileIndex = 0;
					}
				}
							
				break;
			}
		}
		
		return true;
	}
}
