/*
 * Paging buttons for TutorialScene: variant 0 steps back a page, and any other variant steps
 * forward or, when its type is OKAY, starts the closing fade. A page-turning click sets the
 * scene's shared inputEnabled flag, plays the click sound and the press effect at the button's
 * centre, moves scene.pageIndex and calls showPage, then clears the flag. The OKAY path leaves the
 * flag set while the fade runs.
 */
package app.tutorial;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import app.battle.effect.TaskDispatcher;

import org.andengine.util.color.Color;

import app.touch.TouchControl;

public final class TutorialButton extends AbstractButton {
    public final TutorialScene scene;
    /**
     * TutorialScene creates the previous button with 0 and the next/OKAY button with 1; any
     * non-zero value behaves as the next button.
     */
    public final int variant;

    public TutorialButton(TutorialScene scene, geometry.TiledTextureRegion region, TutorialIntroScene layer, scene.SceneContext vertexManager, int variant) {
        super(0.0F, 0.0F, region, layer, vertexManager);
        this.scene = scene;
        this.variant = variant;
    }

    @Override
    public final boolean isEnabled() {

        // Both branches return the scene's shared flag, so the two variants always report the same
        // state.
        switch (this.variant) {
            case 0 -> {
                return this.scene.inputEnabled.get();
            }
            default -> {
                return this.scene.inputEnabled.get();
            }
        }

    }

    @Override
    public final void onButtonClick(CommonButtonType buttonType) {
        switch (this.variant) {
            case 0 -> {
                this.scene.setInputEnabled(true);
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                TouchControl buttonSprite = this.sprite;
                // Centres the effect on the button: a sprite at x 30 with width 120 passes 30 + 60
                // = 90, which playPressEffect then maps to screen space.
                this.scene.playPressEffect(0.5F, buttonSprite.x + buttonSprite.getWidth() * 0.5F, buttonSprite.y + buttonSprite.getHeight() * 0.5F);
                TutorialScene currentScene = this.scene;
                // Ignores buttonType and pre-decrements pageIndex, so the stored index and the
                // shown page change together; no lower bound is checked here.
                this.scene.showPage(--currentScene.pageIndex);
                this.scene.setInputEnabled(false);
            }
            default -> {
                this.scene.setInputEnabled(true);
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                TouchControl buttonSprite = this.sprite;
                this.scene.playPressEffect(0.5F, buttonSprite.x + buttonSprite.getWidth() * 0.5F, buttonSprite.y + buttonSprite.getHeight() * 0.5F);
                if (buttonType == CommonButtonType.NEXT) {
                    TutorialScene currentScene = this.scene;
                    this.scene.showPage(++currentScene.pageIndex);
                    this.scene.setInputEnabled(false);
                } else if (buttonType == CommonButtonType.OKAY) {
                    CommonAssets.getEffect(CommonEffectType.CLICK).play();
                    // The flag set above is not cleared on this path, so input stays locked
                    // through the 0.5-second fade to Color.b.
                    TaskDispatcher callback = new TaskDispatcher(this.scene, 12);
                    TutorialScene currentScene = this.scene;
                    currentScene.overlay.fadeToColorWithDuration(0.5F, true, Color.b, callback);
                }
            }
        }

    }

    @Override
    public final void setPressed(boolean pressed) {
        switch (this.variant) {
            case 0 -> {
                this.scene.setInputEnabled(pressed);
            }
            default -> {
                this.scene.setInputEnabled(pressed);
            }
        }
    }
}
