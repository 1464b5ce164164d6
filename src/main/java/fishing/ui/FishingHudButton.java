/*
 * A NinePatchFrame that also carries the slot index passed at construction. The position,
 * rectangle, texture and context go straight to the superclass constructor.
 */
package fishing.ui;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.common.NinePatchFrame;

import scene.SceneContext;
import region.TextureRegion;

/**
 * 슬롯 인덱스를 가진 프레임
 */
public final class FishingHudButton extends NinePatchFrame {
	public final int slotIndex;

	/**
	 * slotIndex is final, so a frame stays bound to one slot for its lifetime; changing the slot
	 * needs a new frame.
	 */
	public FishingHudButton(final float x, final float y, final Rect rect, final TextureRegion propTile, final SceneContext context, final int slotIndex) {
		super(x, y, rect, propTile, context);
		this.slotIndex = slotIndex;
	}

	private final void onPrepareStageB() {}

	private final void onPrepareStageC() {}

	private final void onPrepareStageD() {}

	private final void onPrepareStageE() {}

	private final void onPrepareStageF() {}

	private final void onPrepareStageG() {}

	private final void onPrepareStageH() {}

	private final void onPrepareStageI() {}

	@Override
	public final void updateLayout() {
		final int index = this.slotIndex;
	}
}
