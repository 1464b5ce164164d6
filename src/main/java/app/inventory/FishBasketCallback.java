/*
 * Action listener that, on completion, opens the fish-basket utility screen over the inventory
 * scene, but only when its caller type is INVENTORY_FISH_BASKET_CHECK. Any other caller type makes
 * onComplete do nothing, and onStart is always empty.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;

public final class FishBasketCallback implements ActionListener {
    public final UtilityParameter.UtilityCallerType callerType;

    public FishBasketCallback(UtilityParameter.UtilityCallerType callerType) {
        this.callerType = callerType;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
        if(this.callerType == UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK) {
            UtilitySceneHolder.open(SceneType.INVENTORY, UtilityParameter.UtilityScreenType.FISH_BASKET, this.callerType);
        }

    }
}
