/*
 * Touchable animated sprite whose behaviour is picked by mode, with target holding the object that
 * mode works on. Modes 0 and 18 are return buttons for the inventory and utility controllers, 1 is
 * an inventory tab reached through a TabBinding, and 3 is a login-panel button; mode 2 instead
 * moves a tower stage's light sprite on each m0 call. The casts in onAreaTouched and m0 depend on
 * mode and target matching, and a mismatch throws ClassCastException. Modes 0 and 1 share the
 * dragged flag of InventoryOverlayScene.sceneInstance's input handler: a press clears it, and a
 * tab release is ignored once it is set.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;
import app.mainmenu.LoginPanel;
import app.battle.control.TaskRunnable;
import app.text.GameHelper;

public final class ActionButton extends sprite.AnimatedSprite {
    /**
     * Chooses the branch in onAreaTouched and m0; values other than 0, 1, 3 and 18 use the
     * superclass touch handling, and only 2 changes m0.
     */
    public final int mode;
    public final Object target;

    /**
     * Places the sprite at (x, 0) and lets the caller pick the mode, so target must be the type
     * that mode casts to: InventoryController for 0, TabBinding for 1, UtilityController for 18.
     */
    public ActionButton(Object target, float x, geometry.TiledTextureRegion textureRegion, scene.SceneContext context, int mode) {
        super(x,0.0F,textureRegion,context);
        this.mode = mode;
        this.target = target;
    }

    public ActionButton(LoginPanel loginPanel, geometry.TiledTextureRegion textureRegion, scene.SceneContext context) {
        // Both coordinates start at Integer.MIN_VALUE, and this button always runs in mode 3.
        super(-2147483648,-2147483648,textureRegion,context);
        this.mode = 3;
        this.target = loginPanel;
    }

    public ActionButton(TowerStageAssets assets, float x, float y, geometry.TiledTextureRegion textureRegion, scene.SceneContext context) {
        super(x,y,textureRegion,context);
        this.mode = 2;
        this.target = assets;
    }

    @Override
    public boolean onAreaTouched(input.TouchEvent touchEvent, float x, float y) {
        TabBinding binding;
        InventoryController controller;
        switch (mode)
        {
            case 0:
                // Button owned by the inventory controller; fires on release over the button
                controller = (InventoryController)target;
                // While the controller is busy, every event is dropped without changing any frame,
                // and the method still returns true, so the touch stays consumed.
                if(!controller.busy.get())
                {
                    if(touchEvent.isActionDown())
                    {
                        // The frame change goes to the controller's returnButton, not necessarily
                        // to this sprite.
                        controller.updateState(false);
                        InventoryOverlayScene.sceneInstance.inputHandler.dragged=false;
                        controller.returnButton.currentTileIndex = 1;
                    }
                    else if(touchEvent.isActionCancel() || !contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside())
                    {
                        // A release outside the bounds also lands here, because the bounds test
                        // comes before isActionUp; the frame goes back to 0 and onButtonReleased
                        // is not called.
                        controller.returnButton.currentTileIndex=0;
                    }
                    else if(touchEvent.isActionUp())
                    {
                        controller.returnButton.currentTileIndex = 0;
                        controller.onButtonReleased();
                    }
                }
                return true;
            case 1:
                // Tab button: switches the inventory screen when the same pointer is released over it
                if(visible)
                {
                    binding = (TabBinding)target;
                    InventoryScreenType invtype = binding.screenType;
                    // A binding with no screen type falls through to return false and leaves the
                    // touch unconsumed, as a hidden tab does.
                    if(invtype != null)
                    {
                        // The bounds test below uses the binding's sprite rather than this button.
                        ActionButton button = binding.sprite;
                        controller = binding.controller;
                        if(!controller.busy.get())
                        {
                            if(touchEvent.isActionDown())
                            {
                                // Records the pointer that pressed the tab, because only a release
                                // by that same pointer can switch screens.
                                binding.pointerId = touchEvent.pointerID;
                                InventoryOverlayScene.sceneInstance.inputHandler.dragged=false;
                            }
                            else if(touchEvent.isActionCancel() || !button.contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside())
                            {
                                // Integer.MIN_VALUE marks no pending press, so a later release
                                // fails the pointer match.
                                binding.pointerId = Integer.MIN_VALUE;
                            }
                            else if(touchEvent.isActionUp())
                            {
                                // busy is checked again at release. Example: pointer 0 presses and
                                // pointer 1 releases over the tab, so 1 != 0 and the method
                                // returns true with pointerId still 0 and no switch; a drag seen
                                // by the overlay handler has the same effect.
                                if((controller.busy.get()||touchEvent.pointerID != binding.pointerId) || InventoryOverlayScene.sceneInstance.inputHandler.dragged) return true;
                                binding.pointerId = Integer.MIN_VALUE;
                                controller.updateState(true);
                                controller.tabLayer.bringChildToFront(button);
                                CommonAssets.getEffect(CommonEffectType.TAP).play();
                                controller.switchScreen(invtype, false, true);
                            }
                        }
                        return true;
                    }
                }
                return false;
            case 3:
                LoginPanel panel = (LoginPanel)target;
                // With no braces, the whole if/else chain below is this condition's body. When
                // visibleFlag is set or the button is hidden, nothing changes, but the touch is
                // still consumed.
                if(!panel.visibleFlag.get() && visible)
                    if (touchEvent.action == 0 && visible) {
                        // The current height of the panel picks the frame pair. Example: at
                        // currentHeight 80 the frame is 3 on action 0 and 2 otherwise, while at
                        // 150 it is 1 and 0.
                        currentTileIndex = ((panel.currentHeight < 100.0f)? 3 : 1);
                    } else if(touchEvent.isActionCancel() || !contains(touchEvent.x, touchEvent.y) || (touchEvent.isActionOutside() && visible)) {
                        currentTileIndex = ((panel.currentHeight < 100.0f)? 2: 0);
                    } else if(touchEvent.action == 1 && visible) {
                        currentTileIndex = ((panel.currentHeight < 100.0f)? 2: 0);
                        CommonAssets.getEffect(CommonEffectType.CLICK).play();
                        // The frame reset and click sound happen first, then the TaskRunnable is
                        // posted to the activity's UI thread with runOnUiThread instead of running
                        // here.
                        GameHelper.instance.activity.runOnUiThread(new TaskRunnable(this, 24));
                    }
                return true;
            case 18: {
                // The utility scene's return button (UtilityScene builds it with mode 18): like mode 0,
                // pressed frame on press, leaves the utility screens on a release over the button.
                com.torrono.beyondcode.brinolin.utility.UtilityController utility = (com.torrono.beyondcode.brinolin.utility.UtilityController)target;
                if(!utility.busy.get())
                {
                    if(touchEvent.isActionDown())
                    {
                        currentTileIndex = 1;
                    }
                    else if(touchEvent.isActionCancel() || !contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside())
                    {
                        currentTileIndex = 0;
                    }
                    else if(touchEvent.isActionUp())
                    {
                        currentTileIndex = 0;
                        utility.goBack();
                    }
                }
                // Consumes the touch in every case, even while the utility controller is busy.
                return true;
            }
            default:
                // Modes with no touch branch, 2 among them, fall back to AnimatedSprite's
                // handling.
                return super.onAreaTouched(touchEvent,x,y);
        }
    }

    @Override
    public void m0(float elapsed) {
        TowerStageAssets assets;
        switch (mode)
        {
            case 2:
                // The superclass update runs first, and then the light sprite is set to
                // followTarget's current x and y, so it follows the entity on every call.
                super.m0(elapsed);
                // Keep the light sprite on the followed entity
                assets = (TowerStageAssets)target;
                assets.lightSprite.setPosition(assets.followTarget.x,assets.followTarget.y);
                return;
            default:
                super.m0(elapsed);
                return;
        }
    }
}
