/*
 * Reopens the fishing scene's fish basket screen when its action completes, passing on the caller
 * type it was built with; its start hook does nothing.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;

public final class FishBasketCheckCallback implements ActionListener {
	public final UtilityParameter.UtilityCallerType callerType;

	@Override
	public final void onStart() {
	}

	public FishBasketCheckCallback(UtilityParameter.UtilityCallerType utilityCallerType) {
		this.callerType = utilityCallerType;
	}

	@Override
	public final void onComplete() {
		// Any other caller type makes onComplete do nothing.
		if (this.callerType == UtilityParameter.UtilityCallerType.FISHING_FISH_BASKET_CHECK) {
			UtilitySceneHolder.open(SceneType.FISHING, UtilityParameter.UtilityScreenType.FISH_BASKET, this.callerType);
		}
	}
}
