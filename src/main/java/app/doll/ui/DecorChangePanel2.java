/*
 * Builds and runs the decor-change panel of the drawer: it shows screen-type tabs, a 23-slot stand
 * layout grid, an item preview, name, quality and description texts, and two action buttons.
 * onInit creates every sprite and must run after the texture-region fields are assigned. onShow
 * and onHide move the panels on or off screen with Integer.MIN_VALUE coordinates and call
 * setInteractive to register or unregister touch areas. setHighlightedDecor writes the chosen
 * index into the shared DrawerParameter state and refreshes the texts and button states from the
 * selected StandType. onRelease disposes the entities and nulls the fields, so no other method may
 * run after it.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.tabs.DecorChangeScreenType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import app.zalnoBex.ActorStepCallback;
import app.text.GameHelper;
import app.ui.ShadowedText;
import app.zalnoBex.ActorStepCallback;
import doll.ui.DecorInfoDialog;
import app.grid.GridSlot;
import doll.ui.StandSlot;

public final class DecorChangePanel2 extends DrawerScreen {
    /**
     * Scene passed to onInit; setInteractive registers the bottom buttons' touch areas on it.
     */
    public scene.Scene scene;

    public ActorStepCallback itemPreview;

    public ShadowedText titleText;
    public label.TextLabel qualityText;
    public label.TextLabel descriptionText;

    public entity.Entity panelRoot;
    public sprite.Sprite inventoryPanel;
    public ActionButton2 inventoryContainer;
    public DecorButton changeButton;
    public DecorButton checkAtmosphereButton;
    public sprite.AnimatedSprite inventoryGrid;
    public sprite.Sprite backgroundPanel;
    public sprite.Sprite goldCoverPanel;
    /**
     * Attached to the scene itself rather than panelRoot, so hiding panelRoot does not move it.
     */
    public DecorInfoDialog standCursor;

    /**
     * One entry per DecorChangeScreenType value, in enum order; index 0 starts selected.
     */
    public ActorStepCallback[] decorTabs;
    /**
     * Built with 23 entries in onInit, laid out six per row over rows 0 to 3.
     */
    public StandSlot[] itemSlots;
    /** itemSlots under the name the decor buttons refresh the highlights by (the same array). */
    public StandSlot[] slotItems;
    public sprite.AnimatedSprite[] bottomButtons;
    /**
     * Stays null, together with bottomButtons, unless quest progress was enough when onInit ran;
     * every later use checks for null.
     */
    public sprite.Sprite bottomButtonsPanel;

    /**
     * All regions from here to slotTextureRegion are read in onInit and must be set before it
     * runs.
     */
    public region.TextureRegion panelRegion;
    public region.TextureRegion scrollRegion;
    public region.TextureRegion slotBackRegion;
    public region.TextureRegion slotIconRegion;
    public region.TextureRegion slotFrameRegion;
    public region.TextureRegion cursorRegion;
    public geometry.TiledTextureRegion bottomButtonRegion;
    public geometry.TiledTextureRegion slotTextureRegion;
    public atlas.BuildableBitmapTextureAtlas leftButtonAtlas;
    public atlas.BuildableBitmapTextureAtlas weekButtonAtlas;
    public atlas.TextureAtlas fillerAtlas;
    public atlas.TextureAtlas displayAtlas;

    @Override
    public final void onInit(scene.Scene scene, entity.EventData root, scene.SceneContext context) {
        // Dialog font shared by the title, quality and description texts.
        var font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
        var panelWidth = 2f;
        var panelScale = 2f;

        this.scene = scene;
        // Container at the origin for the tabs and panels; onShow and onHide move this single
        // entity instead of each child.
        panelRoot = new entity.Entity(0, 0);
        root.attachChild(panelRoot);

        // Add Stand Tabs
        decorTabs = new ActorStepCallback[DecorChangeScreenType.values().length];
        for (int i = 0; i < decorTabs.length; i++) {
            // Tabs are stacked down the left column from y = 80, each one twice the size of
            // slotTextureRegion apart. With a size of 40, tab 0 sits at 80 and tab 1 at 160.
            // slotTextureRegion is only read here, so it must be assigned before onInit runs.
            var offsetX = 80f + ((slotTextureRegion.getWidth() * 2) * i);
            decorTabs[i] = new ActorStepCallback(this, offsetX, slotTextureRegion, scene, context);
            var tab = decorTabs[i];
            var screenType = DecorChangeScreenType.values()[i];
            tab.screenType = screenType;
            tab.touchControl.visible = true;
            if (screenType == null) {
                tab.touchControl.visible = false;
            } else {
                tab.setSelected(i == 0);
            }
            decorTabs[i].touchControl.visible = true;
            panelRoot.attachChild(decorTabs[i].touchControl);
        }

        // Top Panels
        var decorTab = decorTabs[decorTabs.length - 1].touchControl;
        // The panel starts just below the last tab, at that tab's y plus its height.
        var backgroundSprite = new sprite.Sprite(0, (decorTab.y + decorTab.getHeight()), panelRegion, context);
        backgroundSprite.setScaleCenter(0f, 0f);
        // The height fills down to the bottom border of a 480-high screen: with y at 200 and a
        // 40-high border, the size is 480 - 40 - 200 = 240.
        backgroundSprite.setSize(panelWidth, 480f
                - CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_BOTTOM_BORDER).getHeight() - backgroundSprite.y);
        inventoryPanel = backgroundSprite;
        panelRoot.attachChild(inventoryPanel);

        // Right Menu
        var taskIcons = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_RIGHT_BASE_PANE);
        // Right-aligns the pane on an 800-wide screen: a 300-wide texture puts it at x = 500.
        var containerX = 800f - taskIcons.getWidth();
        var containerSprite = new ActionButton2(containerX, 81f, taskIcons, context, 3);
        inventoryContainer = containerSprite;
        panelRoot.attachChild(inventoryContainer);
        inventoryGrid = CommonUtils.createTiledSprite(176f, 146f, inventoryContainer, context);
        inventoryGrid.currentTileIndex = 6;

        var scrollRegion = this.scrollRegion;
        var scrollSprite = new sprite.Sprite(81, 81, scrollRegion, context);
        scrollSprite.setScaleCenter(0f, 0f);
        // Scaled from the top-left corner, so its position at (81, 81) stays fixed while it
        // doubles.
        scrollSprite.setScale(panelScale);
        backgroundPanel = scrollSprite;
        panelRoot.attachChild(backgroundPanel);

        // Decor slots
        itemSlots = new StandSlot[23];
        slotItems = itemSlots;
        for (int i = 0; i < itemSlots.length; i++) {
            // Six slots per row, so slots 0–5 are row 0 and slots 18–22 are row 3.
            var row = i / 6;

            // Vertical offset of each slot row
            var scrollY = switch (row) {
                case 0 ->
                    9;
                case 1 ->
                    28;
                case 2 ->
                    43;
                case 3 ->
                    61;
                default ->
                    0;
            };

            // Rows 1 and 2 are shifted right by 17, and each column adds 17: slot 8 (row 1, column
            // 2) gets x = 51 + 17 + 34 = 102 and y = 28, and slot 22 (row 3, column 4) gets x = 51
            // + 68 = 119 and y = 61.
            var scrollX = 51 + (switch (row) {
                case 1, 2 ->
                    17;
                default ->
                    0;
            }) + 0 + ((i % 6) * 17);
            var slot = new StandLayoutSlot(this, i, scrollX, scrollY, slotIconRegion, slotFrameRegion, slotBackRegion,
                    this.scene, context);
            itemSlots[i] = slot;
            // Sets each slot's highlight when it is built; setInteractive later registers only the
            // slots whose highlight is non-null.
            slot.refreshHighlight();

            // Slots hang off backgroundPanel, so they move and hide with it on non-COUNTER
            // screens.
            backgroundPanel.attachChild(itemSlots[i].root);
        }

        // Item preview
        itemPreview = new ActorStepCallback(30f, 30f, context);
        itemPreview.sprite.setScaleCenter(0f, 0f);
        itemPreview.sprite.setScale(panelScale);
        // The preview is parented to the right pane, so it shares that pane's coordinates with the
        // texts below.
        itemPreview.parent = inventoryContainer;
        inventoryContainer.attachChild(itemPreview.sprite);

        // Decor name
        var textColor = CommonUtils.textColor;
        var shadowColor = CommonUtils.shadowColor;
        titleText = new ShadowedText(
                130f,
                25f,
                font,
                "",
                100,
                textColor,
                shadowColor,
                new text.TextOptions(AutoWrap.WORDS, 130f, HorizontalAlign.LEFT),
                context);
        titleText.setScaleCenter(0f, 0f);
        // Scaled 1.25 from its top-left corner; setHighlightedDecor uses the same factor to place
        // qualityText under the title.
        titleText.setScale(1.25f);
        titleText.attachToScene(inventoryContainer);
        // Category
        qualityText = new label.TextLabel(
                114f,
                94f,
                font,
                "Quality: -",
                50,
                new text.TextOptions(AutoWrap.WORDS, 142f, HorizontalAlign.LEFT),
                context);
        qualityText.setColor(CommonUtils.detailTextColor);
        inventoryContainer.attachChild(qualityText);

        // Description
        descriptionText = new label.TextLabel(
                24f,
                118f,
                font,
                "(ItemDescription)",
                200,
                new text.TextOptions(AutoWrap.WORDS, 250f, HorizontalAlign.LEFT),
                context);
        // The color is written into the field directly here, unlike qualityText which goes through
        // setColor, and onUpdateColor is then called explicitly.
        descriptionText.color.i(CommonUtils.detailTextColor);
        descriptionText.onUpdateColor();
        inventoryContainer.attachChild(descriptionText);

        //Action Buttons
        changeButton = new DecorButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), scene, context, 0);
        changeButton.enabled = true;
        changeButton.attachTo(inventoryContainer);
        checkAtmosphereButton = new DecorButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), scene, context, 1);
        checkAtmosphereButton.enabled = true;
        // Starts disabled; setHighlightedDecor switches it to CHECK_STORE_ATMOSPHERE once a decor
        // is selected.
        checkAtmosphereButton.setButtonType(CommonButton.CommonButtonType.DISABLED);
        checkAtmosphereButton.attachTo(inventoryContainer);

        // The bottom buttons exist only when this check passes at init time, which is why
        // bottomButtons and bottomButtonsPanel may be null later.
        if (GeneralParameter.current.weekConditionManager.hasEnoughQuestProgress()) {
            // Add Bottom Buttons
            var chartItemsTextureRegion = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_BOTTOM_BUTTONS_BASE);
            this.bottomButtonsPanel = new sprite.Sprite(32f,
                    DrawerScene.instance.drawer.bottomBorder.y,
                    chartItemsTextureRegion, context);
            this.bottomButtonsPanel.setScaleCenter(0f, 0f);
            this.bottomButtonsPanel.setScale(2f);
            // Attached to the scene rather than panelRoot, so onShow and onHide position it
            // separately.
            scene.attachChild(this.bottomButtonsPanel);

            this.bottomButtons = new sprite.AnimatedSprite[2];
            for (int i = 0; i < this.bottomButtons.length; i++) {
                // Buttons sit 4 apart: with a 50-wide region, button 0 is at x = 6 and button 1 at
                // x = 60.
                var x = (6) + ((bottomButtonRegion.getWidth() + 4f) * i);
                var button = new WeekNavButton(this, x, bottomButtonRegion, context, i, 1);

                // Button 0 starts on tile 0 and button 1 on tile 2.
                button.currentTileIndex = i * 2;

                this.bottomButtonsPanel.attachChild(button);
                this.bottomButtons[i] = button;
            }
        }
        var goldRegion = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_MAP_GOLD_COVER);
        goldCoverPanel = new sprite.Sprite(10f, 296f, goldRegion, context);
        goldCoverPanel.setScaleCenter(0f, 0f);
        goldCoverPanel.setScale(panelScale);
        this.inventoryContainer.attachChild(goldCoverPanel);

        standCursor = new DecorInfoDialog(scene, this.cursorRegion, context);
        this.scene.attachChild(standCursor);
    }

    @Override
    public final void onShow() {
        // Undoes onHide, which parks panelRoot at Integer.MIN_VALUE.
        panelRoot.setPosition(0, 0);
        panelRoot.visible = true;
        // The stand layout panel comes back only on the COUNTER screen, as the tab switch leaves it.
        boolean counter = DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.COUNTER;
        backgroundPanel.setPosition(counter ? 81 : Integer.MIN_VALUE, counter ? 81 : Integer.MIN_VALUE);
        backgroundPanel.visible = counter;
        setInteractive(true);

        if (bottomButtonsPanel != null) {
            // Re-read from the drawer's bottom border each time, so the panel follows that
            // border's current y.
            bottomButtonsPanel.setPosition(
                32f,
                DrawerScene.instance.drawer.bottomBorder.y);
            bottomButtonsPanel.visible = true;
        }
        // The start dialog appears only when the drawer was opened from the stage's decor-change
        // caller.
        if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_DECORCHANGE) {
            DrawerScene.instance.drawer.showDialog(R.string.drawer_dialog_decor_change_start);
        }
    }

    @Override
    public final void onHide() {
        // Moving to Integer.MIN_VALUE pushes the panel far off screen, in addition to clearing
        // visible.
        panelRoot.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        panelRoot.visible = false;
        backgroundPanel.visible = false;
        backgroundPanel.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);

        if (this.bottomButtonsPanel != null) {
            bottomButtonsPanel.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        // Touch areas are dropped after the panels are moved, so hidden sprites cannot receive
        // touches.
        setInteractive(false);
    }

    @Override
    public final void onRelease() {
        // Disposal goes child before container where both are disposed: inventoryGrid is released
        // before inventoryContainer.
        standCursor.dispose();
        standCursor = null;

        inventoryGrid.detachSelf();
        inventoryGrid.dispose();
        inventoryGrid = null;
        inventoryContainer.detachSelf();
        inventoryContainer.dispose();
        inventoryContainer = null;
        backgroundPanel.detachSelf();
        backgroundPanel.dispose();
        backgroundPanel = null;
        goldCoverPanel.detachSelf();
        goldCoverPanel.dispose();
        goldCoverPanel = null;

        checkAtmosphereButton.refresh();
        checkAtmosphereButton = null;
        changeButton.unregister();
        changeButton.refresh();
        changeButton = null;

        descriptionText.detachSelf();
        descriptionText.dispose();
        descriptionText = null;

        qualityText.detachSelf();
        qualityText.dispose();
        qualityText = null;

        titleText.detachSelf();
        titleText.dispose();
        titleText = null;

        // The preview is released through its own release method rather than detach and dispose.
        itemPreview.release();
        itemPreview = null;

        inventoryPanel.detachSelf();
        inventoryPanel.dispose();
        inventoryPanel = null;

        // Each tab's touch control, and its label when present, are detached and disposed, and the
        // array slot is nulled.
        for (int i = 0; i < decorTabs.length; i++) {
            var tab = decorTabs[i];
            if (tab.label != null) { // a tab built by ActorStepCallback's tab constructor has no label
                tab.label.detachSelf();
                tab.label.dispose();
            }
            tab.touchControl.detachSelf();
            tab.touchControl.dispose();
            decorTabs[i] = null;
        }
        decorTabs = null;

        // panelRoot is disposed only after the children attached to it above.
        panelRoot.detachSelf();
        panelRoot.dispose();
        panelRoot = null;

        if (this.bottomButtons != null) {
            for (int i = 0; i < bottomButtons.length; i++) {
                bottomButtons[i].detachSelf();
                bottomButtons[i].dispose();
                bottomButtons[i] = null;
            }

            bottomButtons = null;
            bottomButtonsPanel.detachSelf();
            bottomButtonsPanel.dispose();
            bottomButtonsPanel = null;
        }
    }

    public final void setInteractive(boolean interactive) {
        // Tabs whose screenType is null are skipped when registering; the unregister branch below
        // covers every tab.
        if (interactive) {
            for (ActorStepCallback tempButton : decorTabs) {
                if (tempButton.screenType != null) {
                    tempButton.scene.registerTouchArea(tempButton.touchControl);
                }
            }
            changeButton.detach();
            checkAtmosphereButton.detach();

            // Only slots with a highlight sprite get a touch area, each on its own listener.
            for (StandSlot itemSlot : itemSlots) {
                if (itemSlot.highlight != null) {
                    itemSlot.listener.registerTouchArea(itemSlot.highlight);
                }
            }

            // Bottom buttons register on this panel's scene, not on a tab's scene.
            if (this.bottomButtons != null) {
                for (sprite.AnimatedSprite bottomButton : bottomButtons) {
                    scene.registerTouchArea(bottomButton);
                }
            }
        } else {
            for (ActorStepCallback tempButton : decorTabs) {
                tempButton.scene.unregisterTouchArea(tempButton.touchControl);
            }
            changeButton.unregister();
            checkAtmosphereButton.unregister();

            for (StandSlot itemSlot : itemSlots) {
                itemSlot.listener.unregisterTouchArea(itemSlot.highlight);
            }

            if (this.bottomButtons != null) {
                for (sprite.AnimatedSprite bottomButton : bottomButtons) {
                    scene.unregisterTouchArea(bottomButton);
                }
            }
        }
    }

    /**
     * Shows the details for decorTypeList[decorIndex]; an index out of range, or any other active
     * screen type than DECOR_CHANGE, clears the selection instead.
     */
    public final void setHighlightedDecor(int decorIndex) {
        StandType stand = null;
        if (decorIndex >= 0 && (decorIndex < (DrawerParameter.instance.decorTypeList.length))
                && DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.DECOR_CHANGE) {
            var maxColumns = 5;
            var layoutCursor = DrawerScene.instance.decorChangeScreen.highlight;
            layoutCursor.visible = true;
            // Places the shared layout cursor from the index with a 5-column grid and an x origin
            // of 81.
            layoutCursor.setPosition(GridSlot.slotX(81f, decorIndex, maxColumns),
                    GridSlot.slotY(decorIndex, maxColumns));

            // Stored in DrawerParameter so other drawer code can read the current selection.
            DrawerParameter.instance.highlightedDecorTypeIndex = decorIndex;
            stand = DrawerParameter.instance.decorTypeList[DrawerParameter.instance.highlightedDecorTypeIndex];
        } else {
            var layoutCursor = DrawerScene.instance.decorChangeScreen.highlight;
            layoutCursor.setVisible(false);
            // Integer.MIN_VALUE marks that nothing is highlighted.
            DrawerParameter.instance.highlightedDecorTypeIndex = Integer.MIN_VALUE;
            stand = null;
        }

        //Title and Icon
        if (stand == null) {
            // With no selection, the preview and title are cleared, the change button gets a null
            // type, and the description shows the no-selection string.
            itemPreview.clear();
            titleText.setVisible(false);
            qualityText.visible = false;
            changeButton.setButtonType(null);
            checkAtmosphereButton.setButtonType(CommonButton.CommonButtonType.DISABLED);
            descriptionText.setText(
                    GameHelper.getStringResource(R.string.drawer_decor_change_info_no_selection));
        } else {
            itemPreview.setStand(stand);
            titleText.setVisible(true);
            titleText.setText(stand.getName());
            // Puts quality text 20 below the scaled title: a 20-high title at y 25 scaled 1.25
            // puts it at 25 + 25 + 20 = 70.
            qualityText.setPosition(qualityText.x, 25f + titleText.getHeight() * 1.25f + 20f);
            qualityText.visible = true;

            // Category
            if (stand.getDecorCategoryType() == StandType.DecorCategoryType.COUNTER) {
                var offstring = GameHelper.getStringResource(R.string.drawer_decor_change_category_name_counter);
                // The counter format string receives three values: the category name, how many of
                // this stand are left for the next store layout, and the total count.
                qualityText.setText(String.format(offstring, stand.getDecorCategoryType().getName(),
                        stand.getDecorLeft(EventParameter.instance.nextStoreLayout),
                        stand.getCount()));
            } else {
                qualityText.setText(stand.getDecorCategoryType().getName());
            }

            descriptionText.setText(stand.getDescriptionStats());

            if (stand.getDecorCategoryType() == StandType.DecorCategoryType.COUNTER) {
                // Finds which stand occupies the highlighted layout tile in the next store layout,
                // to compare with the selected stand.
                var counterType = EventParameter.findStandTypeByTile(
                        DrawerParameter.instance.highlightedStandLayoutIndex,
                        EventParameter.instance.nextStoreLayout);

                // Equipping is blocked when none are left, or when the selected stand already sits
                // on the highlighted tile; otherwise the button becomes EQUIP.
                if (stand.getDecorLeft(EventParameter.instance.nextStoreLayout) <= 0) {
                    changeButton.setButtonType(CommonButton.CommonButtonType.DISABLED);
                } else if (counterType == stand) {
                    changeButton.setButtonType(CommonButton.CommonButtonType.DISABLED);
                } else {
                    changeButton.setButtonType(CommonButton.CommonButtonType.EQUIP);
                }
            } else {
                // Non-counter decor has no per-tile check: only an equipped stand disables the
                // change button.
                if (stand.isEquipped()) {
                    changeButton.setButtonType(CommonButton.CommonButtonType.DISABLED);
                } else {
                    changeButton.setButtonType(CommonButton.CommonButtonType.EQUIP);
                }
            }

            checkAtmosphereButton.setButtonType(CommonButton.CommonButtonType.CHECK_STORE_ATMOSPHERE);
        }
    }
}
