/*
 * Handles touches on a two-frame button inside a battle result dialog: frame 1 shows while pressed
 * and frame 0 otherwise, and a release inside the sprite hands a TaskRunnable to the activity's UI
 * thread. The mode fixed at construction picks the variant: 0 also plays the sack-open sound and
 * posts task 3, while any other value posts task 4.
 */
package app.battle.control;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;

public final class SackButton extends sprite.AnimatedSprite {
	
	public final BattleResultDialog dungeon;
	public final int mode;
	
	public SackButton(final BattleResultDialog screen, final geometry.TiledTextureRegion region, final scene.SceneContext context, int n) {
		super(0, 0, region, context);
		this.mode = n;
		this.dungeon = screen;
	}
	
	@Override
	public final boolean onAreaTouched(final input.TouchEvent touchEvent, final float touchAreaX, final float touchAreaY){
		// Both branches ignore touches while the dialog's busy flag is set or the sprite is
		// hidden, and both return true, so the event counts as handled either way.
		switch (mode) {
		case 0:
			if (!dungeon.busy.get()) {
				if (visible) {
					if (touchEvent.action == 0 && visible) {
						currentTileIndex = 1;
					} else if (touchEvent.isActionCancel() || !this.contains(touchEvent.x, touchEvent.y) || (touchEvent.isActionOutside() && visible)) {
						currentTileIndex = 0;
					} else if (touchEvent.action == 1 && visible) {
						currentTileIndex = 0;
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						CommonAssets.getEffect(CommonEffectType.SACK_OPEN).play();
						GameHelper.instance.activity.runOnUiThread(new TaskRunnable(this, 3));
					}
				}
			}
			return true;
		default:
			if (!dungeon.busy.get() & visible) {
				if (touchEvent.action == 0 && visible) {
					currentTileIndex = 1;
				} else if (touchEvent.isActionCancel() || !this.contains(touchEvent.x, touchEvent.y) || (touchEvent.isActionOutside() && visible)) {
					currentTileIndex = 0;
				} else if (touchEvent.action == 1 && visible) {
					currentTileIndex = 0;
					CommonAssets.getEffect(CommonEffectType.CLICK).play();
					GameHelper.instance.activity.runOnUiThread(new TaskRunnable(this, 4));
				}
			}
			return true;
		}
	}
}
