package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import scene.SceneContext;

import hud.HudScene;

import input.TouchEvent;

import geometry.TiledTextureRegion;

import sprite.AnimatedSprite;

/**
 * Touch area of one top icon. It consumes every touch while visible and bound to a screen type,
 * even while the drawer is busy.
 */
public final class DrawerTopIconTouchArea extends AnimatedSprite {

	public final DrawerTopIcon topIcon;

	public DrawerTopIconTouchArea(final DrawerTopIcon pTopIcon, final float pX, final TiledTextureRegion pIconTexture, final SceneContext pSceneContext) {
		super(pX, 0, pIconTexture, pSceneContext);
		this.topIcon = pTopIcon;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouch, final float pX, final float pY) {
		if (this.visible && this.topIcon.screenType != null) {
			// The cast holds only if every DrawerTopIcon given to this area is a DrawerSlot; any
			// other subclass throws here.
			final DrawerSlot slot = (DrawerSlot)this.topIcon;
			
			if (slot.owner.busy.get()) { // Don't handle the input at all if the Drawer is busy.
				return true;
			}

			// A cancel releases the HUD input lock, so a touch that slides away does not leave
			// input locked.
			if (pTouch.isActionCancel()) {
				HudScene.instance.hud.scrolled = false;
			} else if (!pTouch.isActionDown() && this.contains(pTouch.x, pTouch.y)) {
				if (!pTouch.isActionMove()) {
					// The screen opens only on an up event inside the bounds. Down and move events
					// are still consumed but ignored.
					if (pTouch.isActionUp()) {
						//Check if the Drawer isn't busy to prevent the player from spamming stuff.
						if (!slot.owner.busy.get() && !HudScene.instance.hud.scrolled) {
							// Set busy.
							slot.owner.setBusy(true);
							
							// Play an effect.
							slot.owner.infoPanel.showPressEffectOn(this);
							
							//Play click sfx.
							CommonAssets.getEffect(CommonEffectType.TAP).play();

							// Show the clicked Icon and update everything.
							slot.owner.openScreen(this.topIcon.screenType, false, true);
						}
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}
}
