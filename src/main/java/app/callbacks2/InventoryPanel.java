/*
 * Builds, shows, hides and frees one of two fixed panels on an inventory tab. The panel is picked
 * once by mode: a quest card with a title, a description and three faded item markers, or a
 * return-to-title button with a warning text and a StageLoader. The untyped fields contentWidget,
 * extraWidgets and mainPanel hold different classes in each mode, and every method casts them
 * through the same switch, so mode must match what build stored. build runs first. show places the
 * panel and registers its touch, onHide moves it away and unregisters it, and release disposes it.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import app.zalnoBex.ActorStepCallback;
import app.text.GameHelper;
import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class InventoryPanel extends InventoryTab {

    // mode 0 builds the quest panel, any other mode the return-to-title panel
    public final int mode;
    public scene.Scene scene;
    /**
     * Holds the description TextLabel in mode 0 and the return-to-title CommonButtonAction2 in any
     * other mode; each method casts it by mode.
     */
    public Object contentWidget;
    public ShadowedText titleText;
    public atlas.TextureAtlas background;
    /**
     * Holds an array of three ActorStepCallback in mode 0 and a StageLoader in any other mode.
     */
    public Object extraWidgets;
    /**
     * An ActionButton2 in mode 0, which every method casts back to, and a plain Sprite otherwise.
     */
    public sprite.Sprite mainPanel;
    /**
     * build reads this in both modes and this class never sets it, so it must be assigned before
     * build runs or getWidth throws NullPointerException.
     */
    public region.TextureRegion texture;

    public InventoryPanel(final int panelMode) {
        // The superclass gets 1 whatever panelMode is; only the mode field tells the two panels
        // apart.
        super(1);
        this.mode = panelMode;
    }

    @Override
    public final void build(final scene.Scene panelScene, final entity.EventData panelCamera, final scene.SceneContext engine) {
        switch (this.mode) {
            case 0 -> {
                final font.Font panelFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
                this.scene = panelScene;
                // Right-aligns the panel against x 800: a texture 300 wide puts it at x 500, with
                // its top at y 81.
                final float panelCustom = 800.0f - this.texture.getWidth();
                panelCamera.attachChild(this.mainPanel = new ActionButton2(panelCustom, 81.0f, this.texture, engine, 5));
                this.extraWidgets = new ActorStepCallback[3];
                ((ActorStepCallback[])this.extraWidgets)[0] = new ActorStepCallback(31.0f, 244.0f, engine);
                ((ActorStepCallback[])this.extraWidgets)[1] = new ActorStepCallback(118.0f, 208.0f, engine);
                ((ActorStepCallback[])this.extraWidgets)[2] = new ActorStepCallback(199.0f, 160.0f, engine);
                // Each marker is anchored at its top-left, doubled in size, prepared, faded to 20%
                // opacity, given the green bud item and hung on the panel, so it moves and hides
                // with the panel.
                for (final ActorStepCallback actorStepCallback : (ActorStepCallback[])this.extraWidgets) {
                    actorStepCallback.setAnchor(0.0f, 0.0f);
                    actorStepCallback.setScale(2.0f);
                    actorStepCallback.prepare();
                    actorStepCallback.setAlpha(0.2f);
                    actorStepCallback.setItemType(InventoryType.ITEM_IN_GreenBud);
                    actorStepCallback.attachTo((ActionButton2)this.mainPanel);
                }
                final Color panelSpawnX = CommonUtils.textColor;
                final Color panelSpawnY = CommonUtils.textShadowColor;
                final AutoWrap wrap = AutoWrap.WORDS;
                // Despite the variable's name, the title is centered, wrapping by words within 182
                // units.
                final HorizontalAlign left = HorizontalAlign.CENTER;
                final text.TextOptions titleOptions = new text.TextOptions(wrap, 182.0f, left);
                (this.titleText = new ShadowedText(58.0f, 22.0f, panelFont, "[Quest Name]", 30, panelSpawnX, panelSpawnY, titleOptions, engine)).setScaleCenter(0.0f, 0.0f);
                this.titleText.setScale(1.25f);
                this.titleText.attachToScene((ActionButton2)this.mainPanel);
                final AutoWrap descriptionWrap = AutoWrap.WORDS;
                final HorizontalAlign left2 = HorizontalAlign.LEFT;
                // The description wraps by words within 262 units, left aligned, and sits below
                // the title at 22, 72.
                final text.TextOptions callback2 = new text.TextOptions(descriptionWrap, 262.0f, left2);
                final label.TextLabel descriptionText = new label.TextLabel(22.0f, 72.0f, panelFont, "[Quest Description]", 400, callback2, engine);
                this.contentWidget = descriptionText;
                descriptionText.setColor(CommonUtils.descriptionTextColor);
                ((ActionButton2)this.mainPanel).attachChild((label.TextLabel)this.contentWidget);
            }
            default -> {
                this.scene = panelScene;
                (this.mainPanel = new sprite.Sprite(0.0f, 81.0f, this.texture, engine)).setScaleCenter(0.0f, 0.0f);
                this.mainPanel.setScale(2.0f);
                panelCamera.attachChild(this.mainPanel);
                this.contentWidget = new CommonButtonAction2(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON_WIDE), this.scene, engine);
                ((CommonButtonAction2)this.contentWidget).setButtonType(CommonButton.CommonButtonType.RETURN_TO_TITLE);
                ((CommonButtonAction2)this.contentWidget).setScale(1.5f);
                ((CommonButtonAction2)this.contentWidget).attachTo(this.mainPanel);
                final String stringResource = GameHelper.getStringResource(R.string.inv_system_title_warn);
                // The warning's position is read from the button's sprite after the button is
                // attached. The text therefore starts just past the button's right edge and 4
                // units above its top.
                final float buttonX = ((CommonButtonAction2) this.contentWidget).sprite.x;
                final float buttonWidth = ((CommonButtonAction2) this.contentWidget).sprite.width;
                final float buttonY = ((CommonButtonAction2) this.contentWidget).sprite.y;
                final font.Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
                final Color textColor = CommonUtils.textColor;
                final Color shadowColor = CommonUtils.textShadowColor;
                // The warning wraps letter by letter within 280 units, centered, and is then drawn
                // at half scale.
                final AutoWrap wrap = AutoWrap.LETTERS;
                final HorizontalAlign center = HorizontalAlign.CENTER;
                final text.TextOptions callback3 = new text.TextOptions(wrap, 280.0f, center);
                // warning text sits to the right of the button
                (this.titleText = new ShadowedText(buttonX + buttonWidth, buttonY - 4.0f, font, stringResource, 550, textColor, shadowColor, callback3, engine)).attachToScene(this.mainPanel);
                this.titleText.setScale(0.5f);
                // A StageLoader is built into the same panel, so show and onHide can toggle it
                // along with the button.
                this.extraWidgets = new StageLoader(42.0f, false, this.scene);
                ((StageLoader)this.extraWidgets).buildLayout(this.mainPanel, engine);
            }
        }
    }

    @Override
    public final void show(final InventoryScreenType inventoryScene) {
        switch (this.mode) {
            case 0 -> {
                ((ActionButton2)this.mainPanel).setPosition(800.0f - this.texture.getWidth(), 81.0f);
                ((ActionButton2)this.mainPanel).visible = true;
                // The panel takes touches only while shown; onHide and release unregister it.
                this.scene.registerTouchArea((ActionButton2)this.mainPanel);
            }
            default -> {
                // Puts the panel back at 0, 81, then shows the loader and the button with it.
                this.mainPanel.setPosition(0.0f, 81.0f);
                this.mainPanel.visible = true;
                this.scene.registerTouchArea(this.mainPanel);
                ((StageLoader)this.extraWidgets).show();
                ((CommonButtonAction2)this.contentWidget).show();
            }
        }
    }

    @Override
    public final void onHide() {
        // move the panel far off screen
        switch (this.mode) {
            case 0 -> {
                ((ActionButton2)this.mainPanel).setPosition(-2.14748365E9f, -2.14748365E9f);
                ((ActionButton2)this.mainPanel).visible = false;
                this.scene.unregisterTouchArea((ActionButton2)this.mainPanel);
            }
            default -> {
                this.mainPanel.setPosition(-2.14748365E9f, -2.14748365E9f);
                this.mainPanel.visible = false;
                this.scene.unregisterTouchArea(this.mainPanel);
                ((StageLoader)this.extraWidgets).hide();
                ((CommonButtonAction2)this.contentWidget).hide();
            }
        }
    }

    @Override
    public final void release() {
        switch (this.mode) {
            case 0 -> {
                this.titleText.detachSelf();
                this.titleText.dispose();
                this.titleText = null;
                ((label.TextLabel)this.contentWidget).detachSelf();
                ((label.TextLabel)this.contentWidget).dispose();
                this.contentWidget = null;
                // Each marker is released and its array slot cleared before the array itself is
                // dropped.
                for (int i = 0; i < ((ActorStepCallback[])this.extraWidgets).length; ++i) {
                    ((ActorStepCallback[])this.extraWidgets)[i].release();
                    ((ActorStepCallback[])this.extraWidgets)[i] = null;
                }
                this.extraWidgets = null;
                // The touch area is dropped before the panel is disposed, so the scene keeps no
                // touch on a freed entity.
                this.scene.unregisterTouchArea((ActionButton2)this.mainPanel);
                ((ActionButton2)this.mainPanel).detachSelf();
                ((ActionButton2)this.mainPanel).dispose();
                this.mainPanel = null;
            }
            default -> {
                ((CommonButtonAction2)this.contentWidget).release();
                this.contentWidget = null;
                this.titleText.detachSelf();
                this.titleText.dispose();
                this.titleText = null;
                this.scene.unregisterTouchArea(this.mainPanel);
                this.mainPanel.detachSelf();
                this.mainPanel.dispose();
                this.mainPanel = null;
                // The StageLoader reference is only cleared here; no method is called on it.
                this.extraWidgets = null;
            }
        }
    }
}
