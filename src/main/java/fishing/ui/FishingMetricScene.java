/*
 * A rectangle that switches the length units when tapped. On touch release, if the utility
 * controller is not busy and the fishing HUD is not locked, it flips the FISHING_IsUseMetric flag.
 * It then has every rank-panel row refresh its length text.
 */
package fishing.ui;

import input.TouchEvent;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import scene.SceneContext;
import shape.RectangleSprite;

/**
 * 측정법 전환 터치 영역
 */
public final class FishingMetricScene extends RectangleSprite {

	public FishingMetricScene(final float x, final float y, final float width, final float height, final SceneContext context) {
		super(x, y, width, height, context);
	}

	/*
	 * Override
	 */

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pTouchEvent.isActionUp() == true) {
			if (UtilityScene.instance.controller.busy.get() == false) {
				if (FishingScene.instance.hud.locked == false) {
					/* 측정법 전환 플래그를 반전시킴 */
					QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.flipValue();

					/*
					 * 순위 정보 갱신
					 */
					for (final FishRankRow rankRow : UtilityScene.instance.rankPanel.entries) {
						rankRow.updateFishName();
					}
				}
			}
		}

		// Returns true for every event, including down, move and ignored taps.
		return true;
	}

}
