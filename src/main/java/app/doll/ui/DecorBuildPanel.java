/*
 * Builds and runs the right-hand panel of the decor build drawer: a pane holding name, category,
 * description and price texts, a selector preview, a gold cover and two DecorBuildButton
 * instances. selectDecorType handles a grid pick. It writes highlightedDecorTypeIndex into
 * DrawerParameter, fills the texts and button types, then calls onTabChanged to show requirements.
 * onTabChanged toggles the info tab between requirements and stats, and DecorBuildButton reads the
 * same shared index when a build is confirmed. onInit creates the entities the other methods use,
 * and onRelease disposes of most of them and sets them to null, so nothing else may run on the
 * panel afterwards.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import app.ui.ShadowedText;
import app.zalnoBex.ActorStepCallback;
import app.grid.GridSlot;

public final class DecorBuildPanel extends DrawerScreen {

    /**
     * Static format string read once when the class loads; onTabChanged fills its slot with the
     * formatted requirement price.
     */
    public static final String requirementPriceText = GameHelper.getStringResource(R.string.drawer_dialog_decor_build_requirement_price);

    /* Variables */

    public scene.Scene scene;

    // - Entities
    public entity.Entity screenCamera;

    // - Sprites
    public PanelSprite pane;

    /**
     * Created over the pane in onInit and shown with tile index 6.
     */
    public sprite.AnimatedSprite sideButton;

    /**
     * Preview of the selected StandType; its sprite is a child of the pane and is cleared on
     * deselection.
     */
    public ActorStepCallback selector;
    public ShadowedText nameText;

    /**
     * All three are pane children; priceText is shown only while the requirements tab is active.
     */
    public label.TextLabel priceText, qualityText, descriptionText;
    public sprite.Sprite goldCover;

    /**
     * buildButton is mode 0 and infoTabButton is mode 1; their types are set by selectDecorType
     * and onTabChanged.
     */
    public DecorBuildButton buildButton, infoTabButton;

    /* Constructors */

    public DecorBuildPanel() {}

    /* Methods */

    // INITIALIZATION METHODS
    @Override
    public final void onInit(final scene.Scene localScene, final entity.EventData layer, final scene.SceneContext sceneContext) {
        // One small dialog font serves every text on the panel.
        final font.Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
        this.scene = localScene;

        // Root of the panel: onShow and onHide move and show or hide this entity to show or hide
        // everything attached below it.
        this.screenCamera = new entity.Entity(0f, 0f);
        layer.attachChild(this.screenCamera);

        final region.TextureRegion paneRegion = CommonAssets.getTexture(CommonTextureType.INVENTORY_RIGHT_BASE_PANE);
        // Right-aligns the pane against an 800-unit width; a pane 300 units wide lands at x 500.
        this.pane = new PanelSprite(800f - paneRegion.getWidth(), 81f, paneRegion, sceneContext);
        this.screenCamera.attachChild(this.pane);

        this.sideButton = CommonUtils.createSideButton(176f, 146f, this.pane, sceneContext);
        this.sideButton.currentTileIndex = 6;

        this.selector = new ActorStepCallback(30f, 30f, sceneContext);
        // Scaling from the top-left corner doubles the preview toward the right and down while its
        // position stays at (30, 30).
        this.selector.sprite.setScaleCenter(0f, 0f);
        this.selector.sprite.setScale(2.0f);
        this.selector.parent = this.pane;
        this.pane.attachChild(this.selector.sprite);

        this.nameText = new ShadowedText(130f, 25f, font, "", 100, CommonUtils.shadowedTextColor, CommonUtils.shadowColor, new text.TextOptions(AutoWrap.WORDS, 130f, HorizontalAlign.LEFT), sceneContext);
        // The 1.25 scale from the top-left corner is also used in selectDecorType to place the
        // quality line, so the two values must change together.
        this.nameText.setScaleCenter(0f, 0f);
        this.nameText.setScale(1.25f);
        this.nameText.attachToScene(this.pane);

        this.qualityText = new label.TextLabel(114f, 94f, font, "Quality: -", 50, new text.TextOptions(AutoWrap.WORDS, 142f, HorizontalAlign.LEFT), sceneContext);
        this.qualityText.setColor(CommonUtils.textColor);
        this.pane.attachChild(this.qualityText);

        this.descriptionText = new label.TextLabel(24f, 118f, font, "(ItemDescription)", 200, new text.TextOptions(AutoWrap.WORDS, 250f, HorizontalAlign.LEFT), sceneContext);
        // The color field is written directly, and onUpdateColor follows to apply it to the text.
        this.descriptionText.color.i(CommonUtils.textColor);
        this.descriptionText.onUpdateColor();
        this.pane.attachChild(this.descriptionText);

        this.priceText = new label.TextLabel(120f, 220f, font, "Value: (price)", 24, new text.TextOptions(HorizontalAlign.LEFT), sceneContext);
        this.priceText.color.i(new Color(0.4f, 0.31f, 0f));
        this.priceText.onUpdateColor();
        this.pane.attachChild(this.priceText);

        // a. Build Panel
        this.buildButton = new DecorBuildButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), localScene, sceneContext, 0);
        this.buildButton.selected = true;
        this.buildButton.attachTo(this.pane);

        // b. Tab Button
        this.infoTabButton = new DecorBuildButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), localScene, sceneContext, 1);
        this.infoTabButton.selected = true;
        this.infoTabButton.attachTo(this.pane);

        ////////////////////////////
        // c. Gold Cover      ///////
        ////////////////////////////
        this.goldCover = new sprite.Sprite(10f, 296f, CommonAssets.getTexture(CommonTextureType.INVENTORY_MAP_GOLD_COVER), sceneContext);
        this.goldCover.setScaleCenter(0f, 0f);
        this.goldCover.setScale(2.0f);
        this.pane.attachChild(this.goldCover);
        ////////// End Gold Cover //////

    }

    @Override
    public final void onShow() {
        // Brings the root back to the origin after onHide moved it away.
        this.screenCamera.setPosition(0f, 0f);
        this.screenCamera.visible = true;

        this.buildButton.detach();
        this.infoTabButton.detach();

        // The opening dialog depends on which stage opened the drawer; other caller types leave
        // the counter unchanged.
        if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD) {
            DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_build_lumber_start);
        } else if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD) {
            DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_build_wife_start);
        }
    }

    @Override
    public final void onHide() {
        // Besides being hidden, the root is moved far outside any visible area, about
        // Integer.MIN_VALUE on both axes.
        this.screenCamera.setPosition(-2.1474836E9f, -2.1474836E9f);
        this.screenCamera.visible = false;

        this.buildButton.unregister();
        this.infoTabButton.unregister();
    }

    // - Other Methods

    @Override
    public final void onRelease() {
        // Each entity is detached, disposed and set to null, so calling onRelease a second time
        // would fail on the null fields.
        this.sideButton.detachSelf();
        this.sideButton.dispose();
        this.sideButton = null;

        this.pane.detachSelf();
        this.pane.dispose();
        this.pane = null;

        this.goldCover.detachSelf();
        this.goldCover.dispose();
        this.goldCover = null;

        // The buttons are unregistered and refreshed rather than disposed.
        this.infoTabButton.unregister();
        this.infoTabButton.refresh();
        this.infoTabButton = null;

        this.buildButton.unregister();
        this.buildButton.refresh();
        this.buildButton = null;

        this.priceText.detachSelf();
        this.priceText.dispose();
        this.priceText = null;

        this.descriptionText.detachSelf();
        this.descriptionText.dispose();
        this.descriptionText = null;

        this.qualityText.detachSelf();
        this.qualityText.dispose();
        this.qualityText = null;

        this.nameText.detachSelf();
        this.nameText.dispose();
        this.nameText = null;

        this.selector.release();
        this.selector = null;

        // The root goes last, once the entities below it have been handled.
        this.screenCamera.detachSelf();
        this.screenCamera.dispose();
        this.screenCamera = null;
    }

    public final void onTabChanged(final CommonButtonType pParentButtonType) {
        // A null type, set by selectDecorType on deselection, is ignored.
        if (pParentButtonType != null) {
            // The highlighted index is used without a bounds test, so this must only run while a
            // valid decor is highlighted, as selectDecorType ensures before calling it.
            final StandType selectedDecorDetails = DrawerParameter.instance.decorTypeList[DrawerParameter.instance.highlightedDecorTypeIndex];
            switch (pParentButtonType) {
                // The tab toggles: a REQUIREMENTS press shows requirements and the price and
                // relabels the button STATS; a STATS press shows stats, hides the price and
                // relabels it REQUIREMENTS.
                case REQUIREMENTS: {
                    // Switch over to stats
                    this.descriptionText.setText(selectedDecorDetails.getDescriptionRequirements());
                    this.priceText.visible = true;
                    final Integer requirementPrice = selectedDecorDetails.getRequirementPrice();
                    // The requirement price passes through EffectHelper.formatLong before filling
                    // the static format string.
                    this.priceText.setText(String.format(requirementPriceText, EffectHelper.formatLong(requirementPrice)));

                    this.infoTabButton.setButtonType(CommonButtonType.STATS);
                    break;
                }
                case STATS: {
                    // Switch over to requirements
                    this.descriptionText.setText(selectedDecorDetails.getDescriptionStats());
                    this.priceText.visible = false;

                    this.infoTabButton.setButtonType(CommonButtonType.REQUIREMENTS);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    // - Other Methods
    public final void selectDecorType(final int index) {
        StandType selectedDecorDetails = null;
        // A pick counts only when the index is in range and the active drawer screen is
        // DECOR_BUILD; anything else falls through to deselection.
        if (index >= 0 && index < DrawerParameter.instance.decorTypeList.length && DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.DECOR_BUILD) {
            // 1. Select as intended
            final entity.Entity subject = DrawerScene.instance.decorBuildScreen.highlightSprite;
            subject.visible = true;
            // The highlight sprite is moved to the grid cell that GridSlot computes for this
            // index, with 6 passed to both calls.
            subject.setPosition(GridSlot.gridX(0f, index, 6), GridSlot.gridY(index, 6));
            DrawerParameter.instance.highlightedDecorTypeIndex = index;
            selectedDecorDetails = DrawerParameter.instance.decorTypeList[index];
        } else {
            // 2. Deselect everything
            DrawerScene.instance.decorBuildScreen.highlightSprite.visible = false;
            // Integer.MIN_VALUE marks "no selection"; the bounds tests in DecorBuildButton reject
            // it.
            DrawerParameter.instance.highlightedDecorTypeIndex = Integer.MIN_VALUE;
        }

        if (selectedDecorDetails == null) {
            this.selector.clear();

            this.nameText.setVisible(false);
            this.qualityText.visible = false;
            this.descriptionText.setText(GameHelper.getStringResource(R.string.drawer_decor_change_build_no_selection));

            // Null button types make a build click do nothing and make onTabChanged ignore the tab
            // button.
            this.buildButton.setButtonType(null);
            this.infoTabButton.setButtonType(null);

            this.priceText.visible = false;
        } else {
            String dialogText = "";
            if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD) {
                // The dialog line is looked up by name, with a numbered variant chosen by
                // CommonUtils.randomInt(1, 3).
                dialogText = GameHelper.getStringByName("drawer_dialog_decor_build_lumber_select" + CommonUtils.randomInt(1, 3));
            } else if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD) {
                dialogText = GameHelper.getStringByName("drawer_dialog_decor_build_wife_select" + CommonUtils.randomInt(1, 3));
            }
            DrawerScene.instance.drawer.setLabel(String.format(dialogText, selectedDecorDetails.getName()));

            this.selector.setStandType(selectedDecorDetails);
            this.selector.setValue(Integer.MIN_VALUE);

            this.nameText.setVisible(true);
            this.nameText.setText(selectedDecorDetails.getName());

            // The quality line is placed 20 units below the bottom of the scaled name text, and the
            // name's length can change that value.
            this.qualityText.setPosition(this.qualityText.x, 25f + this.nameText.getHeight() * 1.25f + 20f);
            // For example, a name text 16 units tall puts the quality line at 25 + 20 + 20 = 65.
            this.qualityText.visible = true;
            if (selectedDecorDetails.getDecorCategoryType() == StandType.DecorCategoryType.COUNTER) {
                int count = selectedDecorDetails.getCount();
                // A negative count is shown as 0.
                if (count < 0) {
                    count = 0;
                }

                // The format takes the category name, the clamped count and the fixed value 23.
                this.qualityText.setText(String.format(GameHelper.getStringResource(R.string.drawer_decor_build_category_name_counter), selectedDecorDetails.getDecorCategoryType().getName(), count, 23));
            } else {
                this.qualityText.setText(selectedDecorDetails.getDecorCategoryType().getName());
            }

            this.buildButton.setButtonType(CommonButtonType.BUILD);
            this.infoTabButton.setButtonType(CommonButtonType.REQUIREMENTS);

            // After this call the description shows requirements, the price is visible and the tab
            // button reads STATS.
            this.onTabChanged(CommonButtonType.REQUIREMENTS);
        }
    }

}
