/*
 * Touch area of one tab. A down clears the HUD's dragged flag, so a later up counts as a tap only
 * if no drag happened in between. A tap on a visible, assigned tab while the controller isn't busy
 * raises busy, plays the press effect and tap sound, and opens that tab's screen with a
 * transition. Visible assigned tabs consume every event, even while busy, so taps during a
 * transition are swallowed; hidden or unassigned ones return false and let the touch pass on.
 */
package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import fishing.ui.FishingScene;

public final class UtilityTouchHandler
extends sprite.AnimatedSprite
{
    public final ActionWrapperB  slot;
    
    public UtilityTouchHandler(final ActionWrapperB slot, final float offsetX, final geometry.TiledTextureRegion tiledTextureRegion, final scene.SceneContext context)
    {
        super(offsetX, 0.0F, tiledTextureRegion, context);
        
        this.slot = slot;
    }

    @Override
    public final boolean onAreaTouched(final input.TouchEvent event, final float x2, final float y2)
    {
        if (this.visible) {
            final ActionWrapperB slot = this.slot;
            final UtilityParameter.UtilityScreenType screenType = slot.screenType;
            // Allowed
            if (screenType != null) {
                final UtilityScreenButton button = (UtilityScreenButton) slot;
                final UtilityTouchHandler touchArea = button.touchArea;
                final UtilityController controller = button.controller;
                if (!controller.busy.get()) {
                    if (event.isActionDown()) {
                        FishingScene.instance.hud.dragged = false;
                        return true;
                    }
                    // An up opens the screen only if it lands inside this area, isn't a cancel or
                    // outside event, busy is still clear and no drag has been recorded.
                    if (!event.isActionCancel() && touchArea.contains(event.x, event.y) && !event.isActionOutside() && event.isActionUp() && !controller.busy.get() && !FishingScene.instance.hud.dragged) {
                        controller.setBusyState(true);
                        controller.infoPanel.showPressEffectOn(touchArea);
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
                        controller.openScreen(screenType, false, true);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
