/*
 * Touch handler for the stage HUD's three bottom buttons. Types 0 and 1 are the main and side
 * panels: a tap hides that panel and activates the current hot spot. Any other type, such as the
 * return button, fades to black and then dispatches callback 15 on the HUD. Every branch first
 * ignores the touch while the HUD is busy, the sprite is hidden or the walker is animating. The
 * tile index tracks the press: 1 while held, 0 after release or after sliding off.
 */
package app.stage;

import game.GameContext;

import app.dispatch.CallbackDispatcher;
import app.hotspot.HotSpot;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import geometry.TiledTextureRegion;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;

import org.andengine.util.color.Color;

public final class StageTouchButton extends AnimatedSprite {

    /**
     * Selects the touch behaviour: 0 hides the main panel, 1 hides the side panel,
     * any other value fades out and dispatches callback 15.
     */
    public final int buttonType;

    public final StageHud hud;

    /**
     * Used with type 0 or 1. StageHud builds these at (-999, -999), and its setMainPanelVisible or
     * setSidePanelVisible moves them into the bottom right corner.
     */
    public StageTouchButton(final StageHud stageCallerTracker, final float x2, final float y2, final TiledTextureRegion iconRegion, final SceneContext scene, final int buttonType) {
        super(x2, y2, iconRegion, scene);
        this.buttonType = buttonType;
        this.hud = stageCallerTracker;
    }

    /**
     * Placed at (6, 10) and fixed to type 2, so it always takes the default branch.
     */
    public StageTouchButton(final StageHud stageCallerTracker, final TiledTextureRegion iconRegion, final SceneContext scene) {
        super(6.0f, 10.0f, iconRegion, scene);
        this.buttonType = 2;
        this.hud = stageCallerTracker;
    }

    /**
     * Every path returns true, so the touch is consumed even when it is ignored.
     */
    @Override
    public final boolean onAreaTouched(final TouchEvent touchEvent, float n, float n2) {
        switch (this.buttonType) {

            case 1: {
                // Busy, hidden or walker animating: the touch is dropped and the tile is left
                // unchanged.
                if (this.hud.busy.get() || !visible || GameContext.instance.walkingStage.animating.get()) {
                    return true;
                }
                // Action 0 is the press. It shows pressed tile 1 and waits for the release.
                if (touchEvent.action == 0 && visible) {
                    currentTileIndex = 1;
                    return true;
                }
                // Only a touch that is neither cancelled nor a move, and lies inside the bounds,
                // reaches the release check. Otherwise the tile falls back to 0.
                if (!touchEvent.isActionCancel() && this.contains(touchEvent.x, touchEvent.y) && (!touchEvent.isActionMove() || !this.visible)) {
                    if (touchEvent.action != 1 || !this.visible) {
                        return true;
                    }
                    currentTileIndex = 0;
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    // Unlike case 0, the hot spot below is activated outside this check.
                    if (!GameContext.instance.walkingStage.animating.get()) {
                        this.hud.setSidePanelVisible(false);
                    }
                    final int activeHotSpotIndex = StageParameter.instance.activeHotSpotIndex;
                    // An index of -1 means no hot spot is active, so the tap only hides the panel.
                    if (activeHotSpotIndex == -1) {
                        return true;
                    }
                    // The index selects from GameContext.hotSpots. The spot is activated with the
                    // stage scene type and its own data.
                    final HotSpot hotSpot = (HotSpot) GameContext.instance.hotSpots.get(activeHotSpotIndex);
                    hotSpot.activate(SceneType.STAGE, hotSpot.data);
                    return true;
                } else {
                    currentTileIndex = 0;
                    return true;
                }
            }

            case 0: {
                if (this.hud.busy.get() || !visible || GameContext.instance.walkingStage.animating.get()) {
                    return true;
                }
                if (touchEvent.action == 0 && visible) {
                    currentTileIndex = 1;
                    return true;
                }
                // Cancelling, leaving the bounds or any move resets the button to the unpressed
                // tile.
                if (touchEvent.isActionCancel() || !this.contains(touchEvent.x, touchEvent.y) || (touchEvent.isActionMove() && this.visible)) {
                    currentTileIndex = 0;
                    return true;
                }
                if (touchEvent.action != 1 || !this.visible) {
                    return true;
                }
                currentTileIndex = 0;
                CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                // Here both hiding the panel and activating the hot spot sit inside the
                // idle-walker check.
                if (!GameContext.instance.walkingStage.animating.get()) {
                    this.hud.setMainPanelVisible(false);
                    final int activeHotSpotIndex2 = StageParameter.instance.activeHotSpotIndex;
                    if (activeHotSpotIndex2 != -1) {
                        final HotSpot hotSpot2 = (HotSpot) GameContext.instance.hotSpots.get(activeHotSpotIndex2);
                        hotSpot2.activate(SceneType.STAGE, hotSpot2.data);
                    }
                }
                return true;
            }

            default: {
                if (this.hud.busy.get() || !visible || GameContext.instance.walkingStage.animating.get()) {
                    return true;
                }
                // With tile 2 set, a release plays only the fail effect. The press and reset steps
                // below are skipped, so tile 2 stays.
                if (currentTileIndex == 2) {
                    if (touchEvent.action != 1 || !visible) {
                        return true;
                    }
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
                    return true;
                } else if (touchEvent.action == 0 && visible) {
                    currentTileIndex = 1;
                    return true;
                } else if (touchEvent.isActionCancel() || !this.contains(touchEvent.x, touchEvent.y) || (touchEvent.isActionMove() && this.visible)) {
                    currentTileIndex = 0;
                    return true;
                } else if (touchEvent.action != 1 || !this.visible) {
                    return true;
                } else {
                    currentTileIndex = 0;
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    if (!GameContext.instance.walkingStage.animating.get()) {
                        // Fades to black over 0.75 seconds, as StageHud's other scene changes do.
                        // Callback kind 15 then runs with this HUD.
                        this.hud.fadeWithCallback(0.75f, false, Color.b, new CallbackDispatcher(this.hud, 15));
                    }
                    return true;
                }
            }

        }
    }
}
