/*
 * Shows the end-of-battle result dialog on behalf of one of three owners, picked by dialogType: 0
 * is a DungeonController, 1 a BattleController, and any other value a StageHud. The constructor
 * builds every element once and leaves it hidden. setVictory stores the outcome, picks the
 * message, activates the owner and calls show with a height from getDialogHeight. onReset then
 * lays out either the victory view (headers, loot rows, bag and take-all buttons, level-up bar) or
 * the smaller defeat view. Loot rows, at most four, come from the shared
 * BattleParameter.instance.winLoseDialogBoxInventoryItems list. The sackOpened and
 * takeAllRequested flags carry the bag's animation state between playSackOpen and animateTakeAll.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import billing.DispatchCallback;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.LevelUpBar;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleController;
import app.battle.control.BattleEncounterHost;
import app.battle.control.BattleScene;
import app.battle.control.SackButton;
import app.zalnoBex.ActorStepCallback;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.StageHud;
import app.text.GameHelper;
import app.ui.ShadowedText;

import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class BattleResultDialog extends DialogAbstract
{
    /**
     * Cast to DungeonController, BattleController or StageHud according to dialogType in
     * setVictory, closeDialog and showSackFullMessage, so it must match that type or those casts
     * throw ClassCastException.
     */
    public final Object owner;
    public final int dialogType;

    /**
     * Set only by setVictory before show; getDialogHeight and onReset branch on it, so it must be
     * set before the dialog is laid out.
     */
    public boolean isVictory;
    /**
     * Only set to true, by the first playSackOpen call; after that, playSackOpen and
     * animateTakeAll take their already-open branches.
     */
    public boolean sackOpened = false;
    /**
     * Set when playSackOpen runs again with isCached true on an open sack; animateTakeAll reads it
     * to choose the animated close frames over a plain tile reset.
     */
    public boolean takeAllRequested = false;

    public final sprite.AnimatedSprite victoryHeader;
    public final sprite.AnimatedSprite defeatHeader;
    public final label.TextLabel titleText;
    public final label.TextLabel messageText;

    public final shape.RectangleSprite panelBackground;
    public final SackButton bagButton;
    public final SackButton takeAllButton;
    /**
     * These four arrays run in parallel: index i is loot row i and shows item i of
     * winLoseDialogBoxInventoryItems.
     */
    public final DungeonActor[] itemSlots;
    public final ActorStepCallback[] slotIcons;
    public final ShadowedText[] itemNameTexts;
    public final label.TextLabel[] quantityTexts;
    public final sprite.AnimatedSprite[] takeIcons;
    public final ShadowedText noLootText;
    public final LevelUpBar levelUpBar;

    /**
     * Builds every visual once and hides it, so the dialog can be reset and shown again without
     * creating new objects each time.
     */
    public BattleResultDialog(Object owner, scene.Scene levelScene, int layerMax, scene.SceneContext sceneContext, final int dialogType)
    {
        // 260 is passed to the DialogAbstract constructor before any child is built; every element
        // below is added to the inherited layer and starts hidden.
        super(260.0f, levelScene, sceneContext);
        this.dialogType = dialogType;
        this.owner = owner;

        //fonts
        final font.Font dialogFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

        // Both headers are drawn at twice their texture size, and onReset positions them using
        // their unscaled width and height.
        victoryHeader = new sprite.AnimatedSprite(0, 0, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_WIN), sceneContext);
        victoryHeader.setScale(2.0f);
        victoryHeader.visible = false;
        layer.attachChild(victoryHeader);

        defeatHeader = new sprite.AnimatedSprite(0, 0, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_LOSE), sceneContext);
        defeatHeader.setScale(2.0f);
        defeatHeader.visible = false;
        layer.attachChild(defeatHeader);

        titleText = createTitle(CommonBox.DialogTitleType.VICTORY, 400, sceneContext);

        // The placeholder text is always replaced by setVictory before the dialog appears; lines
        // wrap by word at width 400 and are centred.
        messageText = new label.TextLabel(0, 0, dialogFont, "must be my lucky day :-d", 200, new text.TextOptions(AutoWrap.WORDS, 400, HorizontalAlign.CENTER), sceneContext);
        messageText.setColor(CommonUtils.MESSAGE_COLOR);
        layer.attachChild(messageText);
        messageText.visible = false;

        // A 1x1 rectangle that onReset stretches into a half-transparent backdrop behind the bag
        // button column.
        panelBackground = new shape.RectangleSprite(0, 0, 1.0f, 1.0f, sceneContext);
        panelBackground.setColor(Color.b);
        panelBackground.setAlpha(0.5f);
        panelBackground.visible = false;
        layer.attachChild(panelBackground);

        bagButton = new SackButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_BAG_ICON), sceneContext, 0);
        bagButton.visible = false;
        layer.attachChild(bagButton);

        takeAllButton = new SackButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_TAKE_ALL_BUTTON), sceneContext, 1);
        takeAllButton.visible = false;
        // With the scale centre at the top-left corner, the 2x scale grows the button right and
        // down from its set position, which keeps its alignment with closeButton.y in onReset.
        takeAllButton.setScaleCenter(0, 0);
        takeAllButton.setScale(2.0f);
        layer.attachChild(takeAllButton);

        itemSlots = new DungeonActor[4];
        slotIcons = new ActorStepCallback[4];
        itemNameTexts = new ShadowedText[4];
        quantityTexts = new label.TextLabel[4];
        takeIcons = new sprite.AnimatedSprite[4];

        for (int i = 0; i < 4; i++)
        {
            itemSlots[i] = new DungeonActor(0, 0, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER), sceneContext);
            itemSlots[i].visible = false;
            itemSlots[i].setScale(0.75f);
            layer.attachChild(itemSlots[i]);
            // This stacking position is provisional; refreshItemSlots moves each row under the
            // message text before it is shown.
            itemSlots[i].setPosition(0, (itemSlots[i].getHeight() + 2.0f) * i);

            slotIcons[i] = new ActorStepCallback(4.0f, 6.0f, sceneContext);
            slotIcons[i].setPosition(0.0f, 0.0f);
            slotIcons[i].setRotation(2.0f);
            // Because the icon is attached to its slot, it moves and scales with it, including
            // while animateItemToBag throws and shrinks the slot.
            slotIcons[i].attachTo((itemSlots[i]));

            itemNameTexts[i] = new ShadowedText(0, 0, dialogFont, "(Item Name)", 100, CommonUtils.TEXT_COLOR, CommonUtils.SHADOW_COLOR, new text.TextOptions(AutoWrap.WORDS, 150, HorizontalAlign.LEFT), sceneContext);
            itemNameTexts[i].setVisible(false);
            itemNameTexts[i].attachToScene(layer);

            quantityTexts[i] = new label.TextLabel(0, 0, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), "x9999", sceneContext);
            quantityTexts[i].setVisible(false);
            layer.attachChild(quantityTexts[i]);

            // Each take button is built with its row index i, so a tap can be traced back to its
            // loot row.
            takeIcons[i] = new PuzzleTouchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BOX_TAKE_ICON), sceneContext, i, 3);
            takeIcons[i].setVisible(false);
            layer.attachChild(takeIcons[i]);
        }

        noLootText = new ShadowedText(0, 0, dialogFont, GameHelper.getStringResource(R.string.battle_info_no_loot), 150, CommonUtils.TEXT_COLOR, CommonUtils.SHADOW_COLOR, new text.TextOptions(AutoWrap.WORDS, 400, HorizontalAlign.CENTER), sceneContext);
        noLootText.setVisible(false);
        noLootText.attachToScene(layer);

        // The bar stays hidden and still until a victory onReset places it and turns animation on.
        levelUpBar = new LevelUpBar(0, 0, layerMax, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_XP_BAR_LEVEL_UP), sceneContext);
        levelUpBar.attachTo(layer);
        levelUpBar.barSprite.visible = false;
        levelUpBar.setAnimating(false);
    }

    /** Touches are taken again (after the take-all, TaskRunnable kind 4): the dialog is no longer busy. */
    public void setTouchEnabled(final boolean enabled) {
        setBusy(!enabled);
    }

    /**
     * Returns true when the list is empty or holds only nulls, and stops at the first non-null
     * entry. Example: [null, item] gives false at i = 1, and [null, null] gives true.
     */
    public static boolean hasNoItems()
    {
        boolean noItems = true;

        for (int i = 0; i < BattleParameter.instance.winLoseDialogBoxInventoryItems.size() && noItems; i++)
        {
            if (BattleParameter.instance.winLoseDialogBoxInventoryItems.get(i) != null)
            {
                noItems = false;
            }
        }

        return noItems;
    }

    /**
     * Victory height is (slot height × 0.75 + 2) per row, plus 70, plus the bar height and 20. The
     * 0.75 matches the slot scale. Rows is the list size, nulls included, or 1 if there is no
     * loot. Example: slot height 80, three items, bar height 30 gives 62 × 3 = 186, then 256, then
     * 306. Defeat is always 100.
     */
    public final float getDialogHeight()
    {
        if (isVictory)
        {
            float dialogHeight;

            float rows = hasNoItems() ? 1 : BattleParameter.instance.winLoseDialogBoxInventoryItems.size();
            dialogHeight = (itemSlots[0].height * 0.75f + 2) * rows;
            dialogHeight += 70;

            return levelUpBar.barSprite.getHeight() + 20 + dialogHeight;
        }
        else
        {
            return 100.0f;
        }
    }

    /**
     * Hides every element and unregisters each touch area so hidden buttons take no taps. Nothing
     * is disposed, so a later onReset can show the same objects again.
     */
    @Override
    public final void onHide()
    {
        victoryHeader.visible = false;
        defeatHeader.visible = false;
        titleText.visible = false;
        messageText.visible = false;

        for (int i = 0; i < 4; i++)
        {
            itemSlots[i].visible = false;
            itemNameTexts[i].setVisible(false);
            quantityTexts[i].setVisible(false);
            takeIcons[i].setVisible(false);
            touchScene.unregisterTouchArea(takeIcons[i]);
        }

        bagButton.visible = false;
        touchScene.unregisterTouchArea(bagButton);

        panelBackground.visible = false;

        takeAllButton.visible = false;
        touchScene.unregisterTouchArea(takeAllButton);

        noLootText.setVisible(false);
        levelUpBar.barSprite.visible = false;
    }

    /**
     * Releases every child for good. Each button's touch area is unregistered before it is
     * detached and disposed, so no disposed button stays registered with touchScene.
     */
    @Override
    public final void updateLayout()
    {
        victoryHeader.detachSelf();
        victoryHeader.dispose();

        defeatHeader.detachSelf();
        defeatHeader.dispose();

        titleText.detachSelf();
        titleText.dispose();

        messageText.detachSelf();
        messageText.dispose();

        for (int i = 0; i < 4; i++)
        {
            // The icon is only disposed, not detached, because it hangs off the slot that is
            // detached on the next line.
            slotIcons[i].dispose();

            itemSlots[i].detachSelf();
            itemSlots[i].dispose();
            itemNameTexts[i].detachSelf();
            itemNameTexts[i].dispose();
            quantityTexts[i].detachSelf();
            quantityTexts[i].dispose();
            touchScene.unregisterTouchArea(takeIcons[i]);
            takeIcons[i].detachSelf();
            takeIcons[i].dispose();
        }

        panelBackground.detachSelf();
        panelBackground.dispose();

        touchScene.unregisterTouchArea(bagButton);
        bagButton.detachSelf();
        bagButton.dispose();

        touchScene.unregisterTouchArea(takeAllButton);
        takeAllButton.detachSelf();
        takeAllButton.dispose();

        noLootText.detachSelf();
        noLootText.dispose();

        levelUpBar.update();
    }

    /**
     * Outside the DUNGEON and STAGE scenes, the dialog closes at once and the base onCreate never
     * runs.
     */
    @Override
    public final void onCreate()
    {
        if (GeneralParameter.current.sceneToLoad != SceneType.DUNGEON && GeneralParameter.current.sceneToLoad != SceneType.STAGE)
        {
            closeDialog();
            return;
        }

        super.onCreate();
    }

    /**
     * Closes only in the DUNGEON and STAGE scenes; elsewhere, hiding does not call closeDialog.
     */
    @Override
    public final void onHidden()
    {
        if (GeneralParameter.current.sceneToLoad != SceneType.DUNGEON && GeneralParameter.current.sceneToLoad != SceneType.STAGE)
        {
            return;
        }

        closeDialog();
    }

    @Override
    public final void onReset()
    {
        if (isVictory)
        {
            // Any running track is completed first, so the win sound or lose music does not
            // overlap it.
            final MusicTrack currentMusic = BattleScene.instance.musicManager.currentMusic;

            if (currentMusic != null && currentMusic.started)
            {
                currentMusic.handleCompletion();
            }

            // Victory music plays only outside dungeon and stage; there, the exclamation effect
            // plays instead.
            if (GeneralParameter.current.sceneToLoad != SceneType.DUNGEON && GeneralParameter.current.sceneToLoad != SceneType.STAGE)
            {
                BattleScene.instance.winMusic.play();
            }
            else
            {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.EXCLAMATION).play();
            }

            victoryHeader.visible = true;
            // The header is centred on x = 400 and sits 3 px above the top that the base class
            // computes for the current dialog height.
            victoryHeader.setPosition(400 - victoryHeader.width / 2, computeTopForHeight(getDialogHeight()) - victoryHeader.height - 3.0f);
            final DispatchCallback headerCallback = new DispatchCallback(this, 11);
            final sprite.AnimationData headerAnimation = victoryHeader.animationData;
            // Three frames of 150 ms each (0, 1, 2), with headerCallback as the listener for the
            // animation.
            headerAnimation.set(new long[]{150, 150, 150}, 3, new int[]{0, 1, 2}, 0);
            victoryHeader.setAnimationListener(headerCallback);

            titleText.setText(com.torrono.beyondcode.brinolin.common.DialogAbstract.getTitleText(CommonBox.DialogTitleType.VICTORY));
            titleText.setPosition(400 - titleText.width / 2, titleText.height - 22.0f + computeTopForHeight(getDialogHeight()));
            titleText.visible = true;

            messageText.setPosition(computeLeftForWidth(400) + 10.0f, titleText.y + titleText.height - 6.0f);
            messageText.visible = true;

            // Must run after messageText is placed, because each row's y is measured from the
            // bottom of the message.
            refreshItemSlots();

            // With no loot, only the no-loot text shows; the bag, the backdrop and take-all stay
            // hidden and unregistered.
            if (hasNoItems())
            {
                noLootText.setPosition(computeLeftForWidth(400) + 10.0f, messageText.y + messageText.height + 18.0f);
                noLootText.setVisible(true);
            }
            else
            {
                // Bag y is the dialog's top plus its height, minus the bar band (bar height + 20),
                // plus 30, minus the bag height, so the bag sits just above the level-up bar.
                bagButton.setPosition(computeLeft() + 12.0f, computeTop() + getDialogHeight() - bagButton.height + 30 - (levelUpBar.barSprite.getHeight() + 20));
                touchScene.registerTouchArea(bagButton);
                bagButton.visible = true;

                panelBackground.setPosition(computeLeft() + 12.0f, messageText.y + messageText.height + 6);
                panelBackground.setWidth(bagButton.width + 4);
                // The height runs from 6 px below the message down to 2 px below the bag, so the
                // backdrop covers the bag's column under the message.
                panelBackground.setHeight(bagButton.y + bagButton.height + 2 - (messageText.y + messageText.height + 6));
                panelBackground.visible = true;

                // closeButton comes from DialogAbstract; take-all shares its row so both sit on
                // the dialog's bottom line.
                takeAllButton.setPosition(computeLeft() + 12.0f, closeButton.y);
                touchScene.registerTouchArea(takeAllButton);
                takeAllButton.visible = true;
            }

            final float barX = computeLeft() + 16;
            // Example: top 100, dialog height 306, bar height 30 gives 100 + 306 − 50 + 38 = 394.
            final float barY = computeTop() + getDialogHeight() - (levelUpBar.barSprite.getHeight() + 20) + 38;
            // The origin is stored as well as the sprite position, and the level label is offset
            // 21 px to the right of the bar.
            levelUpBar.originX = barX;
            levelUpBar.originY = barY;
            levelUpBar.barSprite.setPosition(barX, barY);
            levelUpBar.levelLabel.setPosition(barX + 21.0f, barY);
            levelUpBar.barSprite.visible = true;
            levelUpBar.setAnimating(true);
        }
        else
        {
            final MusicTrack currentMusic = BattleScene.instance.musicManager.currentMusic;

            if (currentMusic != null && currentMusic.started)
            {
                currentMusic.handleCompletion();
            }

            // Lose music plays in every scene, unlike the victory branch, which depends on
            // sceneToLoad.
            BattleScene.instance.loseMusic.play();

            defeatHeader.visible = true;
            // The defeat header is centred using victoryHeader's size; both are scaled the same
            // way.
            defeatHeader.setPosition(400 - victoryHeader.width / 2, computeTopForHeight(getDialogHeight()) - victoryHeader.height - 3.0f);
            // Six frames of 150 ms each, started directly with no listener.
            defeatHeader.animate(new long[]{150, 150, 150, 150, 150, 150}, new int[]{0, 1, 2, 3, 4, 5});

            titleText.setText(com.torrono.beyondcode.brinolin.common.DialogAbstract.getTitleText(CommonBox.DialogTitleType.DEFEAT));
            titleText.setPosition(400 - titleText.width / 2, titleText.height - 12.0f + computeTopForHeight(getDialogHeight()));
            titleText.visible = true;

            messageText.setPosition(computeLeftForWidth(400) + 10.0f, titleText.y + titleText.height - 6.0f);
            messageText.visible = true;
        }
    }

    @Override
    public final void onShow()
    {
    }

    /**
     * The order matters: isVictory must be set before show, because getDialogHeight reads it to
     * size the dialog.
     */
    public final void setVictory(boolean victory)
    {
        isVictory = victory;

        // Outside BATTLE, a win (or a loss with isDefeated false) uses the instant-win text, but
        // only in DUNGEON or STAGE. In BATTLE, or on a loss with isDefeated true, the turn count
        // is used. Locale.ENGLISH keeps the number format independent of the device locale.
        if (GeneralParameter.current.sceneToLoad != SceneType.BATTLE && (isVictory || !BattleParameter.instance.isDefeated))
        {
            if (GeneralParameter.current.sceneToLoad == SceneType.DUNGEON || GeneralParameter.current.sceneToLoad == SceneType.STAGE)
            {
                messageText.setText(GameHelper.getStringResource(R.string.battle_info_instant_win));
            }
        }
        else
        {
            messageText.setText(String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.battle_info_turn_count), BattleParameter.instance.turnCounter));
        }

        // Each owner is switched on here, and closeDialog switches the same owner off with false.
        switch (dialogType)
        {
            case 0:

                DungeonController dungeonController = (DungeonController) owner;
                dungeonController.setActive(true);
                break;

            case 1:

                BattleController controller = (BattleController) owner;
                controller.setTargetSelectState(true);
                break;

            default:

                StageHud stage = (StageHud) owner;
                stage.setStageActive(true);
                break;
        }

        // The width of 400 matches the computeLeftForWidth(400) and x = 400 centring used in
        // onReset.
        show(400, getDialogHeight(), true);
    }

    /**
     * Row i shows item i when the list has that index and the entry is not null. Otherwise the row
     * is hidden and its take button unregistered, so a list of two leaves rows 2 and 3 blank.
     */
    public final void refreshItemSlots()
    {
        for (int i = 0; i < 4; i++)
        {
            InventoryItem item = null;

            if (BattleParameter.instance.winLoseDialogBoxInventoryItems.size() > i)
            {
                item = BattleParameter.instance.winLoseDialogBoxInventoryItems.get(i);
            }

            if (item != null)
            {
                // The scale goes back to 0.75 because animateItemToBag shrinks the slot to 0.3 and
                // leaves it that way.
                itemSlots[i].setScale(0.75f);
                // Rows start 4 px under the message and step down by the slot's height + 2. They
                // are drawn 72 px in from the dialog's left, leaving room for the bag column.
                itemSlots[i].setPosition(computeLeft() + 72, messageText.y + messageText.height + 4 + (itemSlots[i].getHeight() + 2.0f) * i);
                itemSlots[i].visible = true;
                slotIcons[i].setItem(item.getType(), 1);
                itemNameTexts[i].setPosition(itemSlots[i].x + itemSlots[i].getWidth() + 16, itemSlots[i].y + 10);
                itemNameTexts[i].setVisible(true);

                // Gold shows only its name. Other items add a quantity label such as x3 for amount
                // text "3", or none when the amount text is empty.
                if (item.getType() == InventoryType.GOLD)
                {
                    itemNameTexts[i].setText(item.getDisplayName(false));
                    quantityTexts[i].setVisible(false);
                }
                else
                {
                    itemNameTexts[i].setText(item.getDisplayName(false));
                    // The quantity sits 6 px right of the name text and 34 px below the top of the
                    // slot.
                    quantityTexts[i].setPosition(itemNameTexts[i].x + itemNameTexts[i].getWidth() + 6, itemSlots[i].y + 34);
                    String quantity = item.getAmountText();

                    if (quantity.equals(""))
                    {
                        quantityTexts[i].setVisible(false);
                    }
                    else
                    {
                        quantityTexts[i].setVisible(true);
                        quantityTexts[i].setText("x" + quantity);
                    }
                }

                takeIcons[i].setPosition(itemSlots[i].x + 284, itemSlots[i].y + 20);
                // Tile 0 resets the take button's look for each refresh.
                takeIcons[i].currentTileIndex = 0;
                takeIcons[i].setVisible(true);
                touchScene.registerTouchArea(takeIcons[i]);
            }
            else
            {
                itemSlots[i].visible = false;
                itemNameTexts[i].setVisible(false);
                quantityTexts[i].setVisible(false);
                takeIcons[i].setVisible(false);
                touchScene.unregisterTouchArea(takeIcons[i]);
            }
        }
    }

    /**
     * Hands control back according to dialogType: the dungeon and stage owners are deactivated,
     * and the battle owner leaves the battle scene.
     */
    public final void closeDialog()
    {
        switch (dialogType)
        {
            case 0:

                DungeonWalker dungeonPlayer = DungeonScene.instance.playerSprite;
                // Calls setFacing with the walker's current facing and true, for both the dungeon
                // and stage walkers.
                dungeonPlayer.setFacing(dungeonPlayer.facing, true);
                DungeonController dungeonController = (DungeonController) owner;
                dungeonController.setActive(false);
                // The floor's music, stopped by the encounter (fadeReturnTo), plays again, as a fought battle's return (SceneSwitchTask).
                DungeonScene.instance.backgroundMusic.startPlayback();
                break;

            case 1:

                // The current dialog is cleared before exitScene runs, so the helper no longer
                // points at this dialog.
                GameHelper.getInstance().currentDialog = null;
                BattleScene.instance.exitScene(true);
                break;

            default:

                WalkingStage stagePlayer = GameContext.instance.walkingStage;
                stagePlayer.setFacing(stagePlayer.facing, true);
                StageHud stage = (StageHud) owner;
                stage.setStageActive(false);
                break;
        }
    }

    /**
     * Hides the row's texts, shrinks the slot from 0.75 to 0.3 over 0.6 s and throws it toward the
     * bag. Example: slot at (200, 300), bag at (120, 400), icon height 50 gives endX 60 and margin
     * 10. That makes xDifference −150 and yDifference 90, so velocityX is −75, velocityY −225 and
     * accelerationY 1125. The slot rises, then falls. TransitionCallback receives the quantity and
     * index when the scale ends.
     */
    public final void animateItemToBag(int itemIndex, int itemQuantityToTransfer, pier.events.DelayedAction scene)
    {
        final DungeonActor slot = itemSlots[itemIndex];
        final float slotX = slot.x;
        final float slotY = slot.y;

        final float endX = bagButton.x / 2;

        final float randMarginX = (slotIcons[itemIndex].iconSprite.height * 0.2f);

        final float xDifference = endX - randMarginX - slotX;
        final float yDifference = bagButton.y - randMarginX - slotY;
        final float speedFactorX = 0.50f;

        takeIcons[itemIndex].setVisible(false);
        itemNameTexts[itemIndex].setVisible(false);
        quantityTexts[itemIndex].setVisible(false);

        // shrink the slot while it is thrown in an arc toward the bag
        slot.registerEntityModifier(new modifier.ScaleModifier(0.6f, 0.75f, 0.3f, new TransitionCallback(this, scene, slot, itemQuantityToTransfer, itemIndex, 1)));
        // The slot's target must be an ActionQueue, or this cast throws.
        queue.ActionQueue actionQueue = (queue.ActionQueue) slot.target;
        actionQueue.velocityX = xDifference * speedFactorX;
        actionQueue.velocityY = yDifference * -2.5f;
        actionQueue.accelerationY = yDifference * 12.5f;
    }

    /**
     * The first call plays the open sound, marks the sack open and runs frames 0, 1, 2 (150, 150,
     * 300 ms) with isCached passed to the callback. Later calls with isCached run frames 2, 3 and
     * set takeAllRequested; later calls without it hold tile 2.
     */
    public final void playSackOpen(boolean isCached)
    {
        if (sackOpened)
        {
            if (isCached)
            {
                bagButton.animate(new long[]{150, 150}, new int[]{2, 3});
                takeAllRequested = true;
            }
            else
            {
                bagButton.setCurrentTileIndex(2);
            }
        }
        else
        {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_OPEN).play();
            sackOpened = true;

            final BattleEncounterHost openCallback = new BattleEncounterHost(this, isCached, 0);
            final sprite.AnimationData bagAnimation = bagButton.animationData;
            bagAnimation.set(new long[]{150, 150, 300}, 3, new int[]{0, 1, 2}, 0);
            bagButton.startAnimation(openCallback);
        }
    }

    /**
     * An open sack plays the opening frames in reverse (2, 1, 0), and MultiCallback receives the
     * listener. A closed sack sets the bag's frames and calls the listener at once. With no
     * listener and a closed sack, nothing happens.
     */
    public final void animateTakeAll(ActionListener listener)
    {
        if (sackOpened)
        {
            final MultiCallback closeCallback = new MultiCallback(16, this, listener);
            final sprite.AnimationData bagAnimation = bagButton.animationData;
            bagAnimation.set(new long[]{150, 150, 300}, 3, new int[]{2, 1, 0}, 0);
            bagButton.startAnimation(closeCallback);
        }
        else if (listener != null)
        {
            if (takeAllRequested)
            {
                bagButton.animate(new long[]{150, 150}, new int[]{0, 4});
            }
            else
            {
                bagButton.setCurrentTileIndex(0);
            }

            listener.onComplete();
        }
    }

    /**
     * The battle owner plays the fail effect itself and shows the no-space text. The dungeon and
     * stage owners pass the fail effect to showMessage with the sack-full text.
     */
    public final void showSackFullMessage()
    {
        switch (dialogType)
        {
            case 0:

                DungeonController dungeonController = (DungeonController) owner;
                dungeonController.fader.showMessage(R.string.info_sack_full, CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL), null);
                break;

            case 1:

                CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
                BattleController controller = (BattleController) owner;
                controller.showInfoMessage(R.string.battle_info_no_space);
                break;

            default:

                StageHud stage = (StageHud) owner;
                stage.standPanel.showMessage(R.string.info_sack_full, CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL), null);
                break;
        }
    }
}
