/*
 * Number roller for utility screens whose busy check and lock both go through the utility
 * controller's one busy flag, so a roll in progress and the rest of that controller share a single
 * busy state; finishing a roll adds nothing further.
 */
package app.bridge;

import com.torrono.beyondcode.brinolin.common.AbstractRolodex;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;

import scene.SceneContext;
import geometry.TiledTextureRegion;

/**
 * <pre>
 * +-------------------------------------------------------------------------+
 * | DESCRIPTION
 * +-------------------------------------------------------------------------+
 * Toggleボタン
 * </pre>
 */
public final class ToggleButton extends AbstractRolodex {

	// =============================================
	// Constructor
	// =============================================
	public ToggleButton(final float x,
						final float y,
						final int digitCount,
						final TiledTextureRegion spinnerRegion,
						final TiledTextureRegion buttonRegion,
						final SceneContext context) {
		super(x, y, digitCount, spinnerRegion, buttonRegion, context);
	}

	// =============================================
	// Method - AbstractRolodex
	// =============================================
	@Override
	public final boolean isBusy() {
		return UtilityScene.instance.controller.busy.get();
	}

	@Override
	public final void setLocked(boolean locked) {
		// Locking sets the same controller flag that isBusy reads back, so the two always agree.
		UtilityScene.instance.controller.setBusy(locked);
	}

	@Override
	public final void onRollFinished() {
		// do nothing
	}
}
