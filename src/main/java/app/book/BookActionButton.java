/*
 * A CombinationDialog button whose int mode picks what a click does. Mode 0 plays the click
 * effect, sets the owner busy, flags the inventory combination as selected in the shared
 * BookParameter, sets the owner's readyToCraft and hides the dialog. Any other mode plays the
 * click, sets the owner busy and calls clearAndClose. In both modes isEnabled and setPressed go
 * through the owner's busy flag, and detach and activate remove or add the button's touch
 * registration.
 */
package app.book;

import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

public final class BookActionButton extends AbstractButton {

	/**
	 * 0 selects the combination action; every other value selects the clear-and-close action.
	 */
	public final int mode;
	public final CombinationDialog owner;

	@Override
	public final boolean isEnabled() {
		switch(mode) {
			case 0: {
				return owner.busy.get();
			}
			default: {
				return owner.busy.get();
			}
		}
	}

	@Override
	public final void onButtonClick(CommonButtonType type) {
		switch(mode) {
			case 0: {
				CommonAssets.getEffect(CommonEffectType.CLICK).play();
				owner.setBusy(true);
				BookParameter.instance.isInventoryCombinationSelected = true;
				owner.readyToCraft = true;
				owner.hide();
				return ;
			}
			default: {
				CommonAssets.getEffect(CommonEffectType.CLICK).play();
				owner.setBusy(true);
				owner.clearAndClose();
				return ;
			}
		}
	}

	@Override
	public final void setPressed(boolean pressed) {
		switch(mode) {
			case 0: {
				owner.setBusy(pressed);
				return ;
			}
			default: {
				owner.setBusy(pressed);
				return ;
			}
		}
	}

	/** Takes the button's sprite off the dialog's touch layer (hidden buttons get no touches). */
	public final void detach() {
		unregister();
	}

	/** Puts the button's sprite on the dialog's touch layer once it is placed and shown. */
	public final void activate() {
		register();
	}

	public BookActionButton(CombinationDialog owner, TiledTextureRegion tiledTextureRegion, Scene scene, SceneContext sceneContext, int mode) {
		// Created at (0, 0); the owner places it.
		super(0, 0, tiledTextureRegion, scene, sceneContext);
		this.mode = mode;
		this.owner = owner;
	}
}
