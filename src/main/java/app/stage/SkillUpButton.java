/*
 * Button on the stage HUD: activating it calls the shared StageHud's openInventory with
 * STAGE_SKILLUP, which fades the screen to black before the inventory opens.
 */
package app.stage;

import com.torrono.beyondcode.brinolin.common.BaseButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import scene.Scene;
import scene.SceneContext;

public final class SkillUpButton extends BaseButton {

    public final StageHud hud;

    public SkillUpButton(final StageHud stageCallerTracker, final Scene renderState, final SceneContext scene) {
        super(100.0f, renderState, scene);
        this.hud = stageCallerTracker;
    }

    @Override
    public final void onActivate() {
        this.hud.openInventory(InventoryCallerType.STAGE_SKILLUP);
    }
}
