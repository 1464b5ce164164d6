/*
 * Plays the click and sack-open sounds when the basket icon is clicked, pauses the fishing scene
 * and starts a fade-out to Color.b, handing the fade a FishBasketCheckCallback built with the
 * FISHING_FISH_BASKET_CHECK caller type.
 */
package app.fishing.ui;

import scene.SceneContext;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.InventoryHud;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

import org.andengine.util.color.Color;

public final class FishBasketOpener extends InventoryHud {
    public final FishingScene scene;
    public FishBasketOpener(FishingScene fishingScene, SceneContext pVertexBufferObjectManager) {
        super(1, pVertexBufferObjectManager);
        this.scene = fishingScene;
    }

    @Override
    public final void onClick()
    {
        CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
        CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_OPEN).play();
        UtilityParameter.UtilityCallerType type = UtilityParameter.UtilityCallerType.FISHING_FISH_BASKET_CHECK;
        FishingScene fishingScene = this.scene;
        // The scene is paused before the fade starts, so it is already paused for the whole
        // transition to the basket check.
        fishingScene.setPauseEnabled(true);
        FishBasketCheckCallback listener = new FishBasketCheckCallback(type);
        fishingScene.screenFade.fadeOut(false, Color.b, listener);
    }
}
