/*
 * A plot confirmation box button that plays a click, marks its owner box busy and hides it when
 * pressed; type 0 also sets the box's pending flag.
 */
package app.garden;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

public final class GardenPlotButton extends AbstractButton {

	public final int buttonType;
	public final GardenConfirmBox owner;

	public GardenPlotButton(final GardenConfirmBox owner, final geometry.TiledTextureRegion texture, final scene.Scene scene, final scene.SceneContext vertexManager, final int type) {
		// The button starts at Integer.MIN_VALUE on both axes, far off-screen, until its owner
		// positions it.
		super(-2147483648, -2147483648, texture, scene, vertexManager);
		this.buttonType = type;
		this.owner = owner;
	}

	@Override
	public final boolean isEnabled() {
		// Both branches return the owner box's busy flag.
		switch (this.buttonType) {
			case 0:
				return this.owner.busy.get();
			default:

				return this.owner.busy.get();
		}
	}

	@Override
	public final void onButtonClick(final CommonButton.CommonButtonType clickedType) {
		switch (this.buttonType) {
			// Type 0 also sets the owner's pending flag before hiding the box; every other type
			// only locks the box and hides it.
			case 0:
				CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
				this.owner.setBusy(true);
				this.owner.pending = true;
				this.owner.hide();
				return;
			default:
				CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
				this.owner.setBusy(true);
				this.owner.hide();
		}
	}

	@Override
	public final void setPressed(final boolean pressed) {
		// Press and release pass straight to the owner box's busy state.
		switch (this.buttonType) {
			case 0:
				this.owner.setBusy(pressed);
				return;
			default:
				this.owner.setBusy(pressed);
		}
	}
}
