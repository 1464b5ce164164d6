/*
 * Shows the mix game's dialog in two roles: a confirmation of the items placed in the mix slots
 * (RESULT_NONE) and the outcome of a craft (RESULT_SUCCESS or RESULT_FAIL), with the crafted item,
 * its quantity, quality and an XP bar. The constructor builds every child hidden. open asks
 * MixGameParameter for the craft result, picks success or fail, and starts a timed reveal: the
 * filled input slots animate in one after another, then the result slot grows and moves to its
 * place. revealSlots jumps to the end of that reveal and calls showFrame. onReset lays out
 * whichever state resultState holds and clears the busy flag set by the constructor and open, and
 * onHide moves everything back out of sight. When resultState holds a result, onCreate restores
 * the mix scene's tray, HUD, slots and music, and updateLayout disposes every child and leaves its
 * field null.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.LevelUpBar;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.inventory.InventoryOverlayScene;
import app.battle.effect.EffectHelper;
import notice.NoticeOption;
import app.text.GameHelper;
import app.ui.ArcEffect;
import app.ui.ShadowedText;
import app.zalnoBex.ActorStepCallback;
import text.TextOptions;

import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * One instance serves both the confirm step and the result step, so every child is created once
 * and only shown, hidden or moved afterwards; resultState decides which children onReset brings on
 * screen.
 */
public final class MixGameResultDialog
        extends DialogAbstract
{
    /**
     * Tint given to the backdrop in open when MixGameParameter reports the crafted item as an
     * overflow item; other items get the plain color.
     */
    public static final Color HIGHLIGHT_COLOR = new Color(1.0f, 0.9137255f, 0.6509804f);
    /**
     * Three input slots (indices 0 to 2) plus the result slot; slotSprites and slotItemViews both
     * have this length and share their indices.
     */
    private static final int SLOT_COUNT = 4;
    /**
     * The result slot: open puts the crafted item into this view after fillSlots has run, so it
     * overrides whatever fillSlots put there.
     */
    private static final int NEW_ITEM_SLOT = 3;
    /**
     * Values of resultState and mode: RESULT_NONE selects the confirm layout in onReset, the other
     * two select the result layout and its success or fail texts.
     */
    private static final int RESULT_NONE = 0;
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAIL = 2;
    // 隠した要素を置く座標
    private static final float OFFSCREEN = -2.1474836E09f;

    /**
     * Set only in open: RESULT_FAIL when the crafted item's type is ITEM_IN_Ash, otherwise
     * RESULT_SUCCESS.
     */
    public int resultState;
    /** resultState as the back key reads it (DungeonActivity.onBackPressed); set with it. */
    public int mode;
    /**
     * The back key's view of this dialog: animating is the dialog's busy flag; popupPanel's
     * background is the dialog frame (visible while the dialog is up); resultShown is set while
     * a result is open, canSkip while its reveal animation may still be skipped (skipResult);
     * confirmPending is cleared when the back key closes a shown result.
     */
    public final java.util.concurrent.atomic.AtomicBoolean animating = busy;
    public final com.torrono.beyondcode.brinolin.common.PopupPanel popupPanel = new com.torrono.beyondcode.brinolin.common.PopupPanel(this);
    public boolean resultShown, canSkip, confirmPending;
    /** The dialog's busy flag under the name its buttons and slot views read (touches act only while it is clear). */
    public final java.util.concurrent.atomic.AtomicBoolean enabledState = busy;
    /**
     * opening is true from the end of open's setup until revealSlots runs; closeRequested is set
     * by onShow and makes onCreate disable scene input and restore the play button state.
     */
    public boolean opening, closeRequested;
    /**
     * True while the reveal started by open has not been finished; revealSlots acts only while it
     * is set, so a second skip or a late callback does nothing, and onReset's result branch also
     * clears it.
     */
    public boolean pendingReveal;
    /**
     * The item returned by MixGameParameter.craftResult() in open; onReset and the overflow checks
     * read it, so onReset's result branch needs open to have run first.
     */
    public InventoryItem resultItem;
    public MixGameButton okayButton, cancelButton;
    public sprite.AnimatedSprite successHeader, winHeader;
    public label.TextLabel titleText, commentText, quantityText;
    public ShadowedText itemNameText;
    public label.TextLabel itemQualityText;
    public sprite.AnimatedSprite backdrop;
    /**
     * Border sprites for the four slots; view i is attached to sprite i in the constructor, so
     * moving or hiding a border moves or hides its item view too.
     */
    public final sprite.Sprite[] slotSprites;
    /**
     * Item views built as GemTouchArea with their slot index, scaled by 2 inside their border
     * sprite.
     */
    public final ActorStepCallback[] slotItemViews;
    public final LevelUpBar xpBar;
    /**
     * Full 800 by 480 rectangle, hidden on construction and again by onHide and revealSlots.
     */
    public shape.RectangleSprite overlay;
    /**
     * Registered as a scene touch area at (0, 0) only while a result is opening; onReset's result
     * branch unregisters it and moves it to (-800, -480).
     */
    public ActionButton hintActor;

    /**
     * Builds every child hidden or offscreen and attaches it to content; nothing is shown or
     * registered for touch until open or onReset lays it out.
     */
    public MixGameResultDialog(final MixGameScreen mixGameLayer, final geometry.TiledTextureRegion backdropTexture, final scene.SceneContext sceneContext) {
        super(220, mixGameLayer, sceneContext);

        final font.Font textFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

        // The dialog starts busy, so its buttons and slot views ignore touches until onReset
        // finishes a layout and clears the flag.
        setBusy(true);

        geometry.TiledTextureRegion headerTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_DEFAULT);
        successHeader = new sprite.AnimatedSprite(0f, 0f, headerTexture, sceneContext);
        // Scaling by 2 about (0, 0) grows the header right and down from its top-left corner, so
        // setPosition keeps placing that corner.
        successHeader.setScaleCenter(0f, 0f);
        successHeader.setScale(2f);
        successHeader.visible = false;
        content.attachChild(successHeader);

        headerTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_WIN);
        winHeader = new sprite.AnimatedSprite(0f, 0f, headerTexture, sceneContext);
        winHeader.setScaleCenter(0f, 0f);
        winHeader.setScale(2f);
        winHeader.visible = false;
        content.attachChild(winHeader);

        titleText = createTitle(CommonBox.DialogTitleType.SUCCESS, 400f, sceneContext);

        commentText = new label.TextLabel(0, 0, textFont, "", 200, new TextOptions(AutoWrap.WORDS, 400f, HorizontalAlign.CENTER), sceneContext);
        commentText.setColor(CommonUtils.bodyColor);
        content.attachChild(commentText);
        commentText.visible = false;

        font.Font quantityFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY);
        // The initial strings only give the labels a starting text; open replaces the quantity and
        // name before any result is shown.
        quantityText = new label.TextLabel(0, 0, quantityFont, "x999!!", sceneContext);
        content.attachChild(quantityText);
        quantityText.visible = false;

        font.Font nameFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG);
        // Wraps words at 200 pixels and is drawn at 0.95 scale about its top-left corner, so
        // onReset can place the quantity label right after its width.
        itemNameText = new ShadowedText(0, 0, nameFont, "[Item Name]", 100, CommonUtils.textColor, CommonUtils.shadowColor, new TextOptions(AutoWrap.WORDS, 200f, HorizontalAlign.LEFT), sceneContext);
        itemNameText.attachToScene(content);
        itemNameText.setScaleCenter(0, 0);
        itemNameText.setScale(0.95f);
        itemNameText.setVisible(false);

        // Its text is replaced in open only for item types whose showItemQuality() is true; for
        // other types onReset keeps it hidden.
        itemQualityText = new label.TextLabel(0, 0, textFont, "[Item Quality]", 15, sceneContext);
        itemQualityText.color.i(CommonUtils.textColor);
        itemQualityText.onUpdateColor();
        itemQualityText.visible = false;
        content.attachChild(itemQualityText);

        // The last argument gives each button its own index (0 for OK, 1 for Cancel); both start
        // hidden and are registered for touch only by onReset.
        okayButton = new MixGameButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), this.scene, sceneContext, 0);
        okayButton.setButtonType(CommonButton.CommonButtonType.OKAY);
        okayButton.sprite.visible = false;
        okayButton.attachTo(content);

        cancelButton = new MixGameButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), this.scene, sceneContext, 1);
        cancelButton.setButtonType(CommonButton.CommonButtonType.CANCEL);
        cancelButton.sprite.visible = false;
        cancelButton.attachTo(content);

        // Drawn with source-alpha blending at 0.8 alpha so it tints what lies beneath it.
        backdrop = new sprite.AnimatedSprite(-100f, -100f, backdropTexture, sceneContext);
        backdrop.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        backdrop.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        backdrop.setAlpha(0.8f);
        backdrop.setScaleCenter(0f, 0f);
        // Scales the backdrop so its height becomes 480, the height of the overlay; a texture 240
        // high gets scale 480 / 240 = 2.
        backdrop.setScale(480f / backdropTexture.getHeight());
        backdrop.visible = false;
        content.attachChild(backdrop);

        slotSprites = new sprite.Sprite[SLOT_COUNT];
        slotItemViews = new ActorStepCallback[SLOT_COUNT];

        for (int i = 0; i < slotSprites.length; i++)
        {
            final region.TextureRegion borderTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER);
            slotSprites[i] = new sprite.Sprite(0f, 0f, borderTexture, sceneContext);
            slotSprites[i].setVisible(false);
            slotSprites[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            content.attachChild(slotSprites[i]);

            // Each view is reset and parented to its border sprite; onReset attaches a visible
            // slot's view to the scene and onHide detaches it again.
            slotItemViews[i] = new GemTouchArea(this, sceneContext, i);
            slotItemViews[i].setPosition(0, 0);
            slotItemViews[i].setScale(2f);
            slotItemViews[i].reset();
            slotItemViews[i].attachTo(slotSprites[i]);
        }

        // The XP bar is built with the current quest level cap as its maximum and stays hidden
        // until the result layout in onReset.
        final int maxLevel = GeneralParameter.current.getQuestLevelCap();
        final geometry.TiledTextureRegion barTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_XP_BAR_LEVEL_UP);
        xpBar = new LevelUpBar(-10, -10, maxLevel, barTexture, sceneContext);
        xpBar.sprite.visible = false;
        xpBar.attachTo(content);
        xpBar.setBarVisible(false);

        // Sized to the 800 by 480 area whose centre (400, 240) the reveal in open and revealSlots
        // uses.
        overlay = new shape.RectangleSprite(0f, 0f, 800f, 480f, sceneContext);
        overlay.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        overlay.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        overlay.visible = false;
        content.attachChild(overlay);

        // Fully transparent; it is only placed and registered for touch during open.
        hintActor = new ActionButton(this, sceneContext, 7);
        hintActor.setAlpha(0f);
        content.attachChild(hintActor);

        return;
    }

    /**
     * Hides every child and parks the buttons and slot borders at OFFSCREEN; the buttons are
     * unregistered and the slot views detached from the scene so hidden parts take no touches.
     * confirmPending and pendingReveal are left as they are.
     */
    @Override
    public final void onHide()
    {
        resultShown = canSkip = false;
        successHeader.visible = false;
        winHeader.visible = false;

        titleText.visible = false;
        commentText.visible = false;

        okayButton.sprite.visible = false;
        // Moving as well as hiding keeps the unregistered button's area away from any later hit
        // test until onReset sets a real position.
        okayButton.setPosition(OFFSCREEN, OFFSCREEN);
        okayButton.unregister();

        for (int i = 0; i < slotItemViews.length; i++)
        {
            slotSprites[i].setPosition(OFFSCREEN, OFFSCREEN);
            slotItemViews[i].detachFromScene(this.scene);
        }

        cancelButton.sprite.visible = false;
        cancelButton.setPosition(OFFSCREEN, OFFSCREEN);
        cancelButton.unregister();

        for (sprite.Sprite slotSprite : slotSprites)
            slotSprite.setVisible(false);

        quantityText.visible = false;

        itemNameText.setVisible(false);
        itemQualityText.visible = false;

        xpBar.sprite.visible = false;

        overlay.visible = false;

        backdrop.visible = false;

        return;
    }

    /**
     * Restores the mix scene after a result: both result states bring back the tray, HUD, slots,
     * music and mix button, then at most one message is shown about a full inventory or a newly
     * discovered combination.
     */
    @Override
    public final void onCreate()
    {
        final Integer noticeTextId = R.string.info_combination_discovered;

        // Input is disabled whenever a result was produced or onShow has run, even for the confirm
        // state.
        if (resultState != RESULT_NONE || closeRequested)
            MixGameScene.instance.setInputEnabled(false);

        if (closeRequested)
            MixGameScene.instance.setPlayButtonState(true);

        // The steps below run only when open has set a result; a dialog still at RESULT_NONE
        // returns untouched here.
        if (resultState == RESULT_SUCCESS || resultState == RESULT_FAIL)
        {
            final MixGameScene mixGameScene = MixGameScene.instance;
            final InventoryItem item = this.resultItem;

            // The inventory overlay's input handler is reset before the HUD slides back, so the
            // overlay starts without input state carried over from before the result.
            InventoryOverlayScene.sceneInstance.inputHandler.reset();

            // トレイとインベントリHUDを元の位置へ戻す
            final MixGameTouchSprite tray = mixGameScene.returnButton;
            tray.registerEntityModifier(new modifier.AlphaModifier(0.4f, -tray.getHeight(), 0f, null, app.event.util.ReportingSettings.backOut(), 2));

            // The HUD starts one and a half HUD textures above its place, scaled by
            // CommonUtils.scale; a 100 pixel texture at scale 1 gives -150.
            final float hudOffset = CommonUtils.scale * (-CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HUD_1).getHeight() * 1.5f);
            mixGameScene.inventoryHud.background.registerEntityModifier(new modifier.AlphaModifier(0.4f, hudOffset, 0f, null, app.event.util.ReportingSettings.backOut(), 2));

            mixGameScene.hudPanel.setVisible(true);

            // Every mix slot is cleared and then redrawn, since the crafted inputs have been used.
            for (MixGameSlot slot : mixGameScene.slots)
                slot.reset();

            mixGameScene.updateSlots();
            mixGameScene.setPlayButtonState(true);
            mixGameScene.backgroundMusic.play();
            mixGameScene.mixButton.setEnabled(true);

            // The branches below are checked in order and each returns: a full inventory without a
            // new combination shows the inventory-full message; a full inventory with a new
            // combination shows the notice with NoticeOption(25); a new combination alone shows
            // the notice without options; otherwise nothing is shown.
            final MixGameParameter parameter = MixGameParameter.instance;
            final InventoryItem fullResult = parameter.fullInventoryItemResult;

            if (fullResult != null && !parameter.isNewCombinationDiscovered)
            {
                MixGameScene.instance.messageBox.showMessage(MixGameParameter.inventoryFullMessage, null);
                return;
            }

            if (fullResult != null)
            {
                MixGameScene.instance.noticeBox.showNotice(noticeTextId, null, item.getType(), 1,
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_04), new NoticeOption(25));
                return;
            }

            if (parameter.isNewCombinationDiscovered)
            {
                MixGameScene.instance.noticeBox.showNotice(noticeTextId, null, item.getType(), 1,
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_04), null);
            }
        }

        return;
    }

    /**
     * Lays out the children for the current resultState and then clears the busy flag, so touches
     * work only once a full layout is on screen.
     */
    @Override
    public final void onReset()
    {
        final scene.Scene mainScene = this.scene;

        // Confirm layout: header, title, comment, Cancel on the left and OK on the right, and one
        // border for each filled mix slot.
        if (resultState == RESULT_NONE)
        {
            // 選択確認
            successHeader.visible = true;
            // Centred on x = 400 and placed just above the 220-high frame, its bottom 48 pixels
            // overlapping the frame's top.
            successHeader.setPosition(400f - successHeader.width * 0.5f, topOf(220f) - (successHeader.getHeight() - 48f));

            successHeader.animate(new long[] { 1700, 150, 150, 150, 150 }, new int[] { 0, 1, 2, 3, 4 });

            titleText.setText(getTitleText(CommonBox.DialogTitleType.CONFIRM));
            titleText.setPosition(400f - titleText.width * 0.5f, successHeader.y + successHeader.height + 18f);
            titleText.visible = true;

            commentText.setPosition(leftOf(400f) + 10f, titleText.y + titleText.height - 6f);
            commentText.visible = true;
            commentText.setText(GameHelper.getStringResource(CommonUtils.isEnglish() ? R.string.mixgame_comment_confirm1 : R.string.mixgame_comment_confirm2));

            // Both buttons share one y: the frame's bottom (topOf(220) + 220) plus half a button
            // height, less 10, so they hang over the frame's lower edge.
            cancelButton.setPosition(leftOf(400f) + 24f,
                                      okayButton.sprite.getHeight() * 0.5f + (topOf(220f) + 220f) - 10f);
            cancelButton.sprite.visible = true;
            cancelButton.register();

            // Right-aligned: its right edge lands on leftOf(400) + 400, the frame's right edge.
            okayButton.setPosition(leftOf(400f) + 400f - okayButton.sprite.getWidth(),
                                    okayButton.sprite.getHeight() * 0.5f + (topOf(220f) + 220f) - 10f);
            okayButton.sprite.visible = true;
            okayButton.register();

            // fillSlots runs again so the views match the mix slots as they are now.
            final int slotCount = MixGameParameter.instance.mixGameInventorySlots.getSlotCount();
            fillSlots();

            for (int i = 0; i < slotSprites.length; i++)
            {
                // Slots are spaced one border width plus 24 apart; three slots start 70 from
                // Left() and other counts start 130 in, so slot 1 of three sits at Left() + 70 +
                // width + 24.
                slotSprites[i].setPosition((slotSprites[i].width + 24f) * (float) i + (Left() + (slotCount == 3 ? 70 : 130)), Top() + 130f);
                slotSprites[i].setVisible(i < slotCount);

                slotItemViews[i].touchSprite.visible = true;

                // Only visible borders put their views into the scene, so hidden slots take no
                // touches.
                if (slotSprites[i].visible)
                    slotItemViews[i].attachToScene(mainScene);
            }
        }
        else if (resultState == RESULT_SUCCESS || resultState == RESULT_FAIL)
        {
            // The full-screen touch area used during the reveal is removed before the result
            // layout goes up.
            mainScene.unregisterTouchArea(hintActor);
            hintActor.setPosition(-800f, -480f);

            // Clearing this here means a later revealSlots call returns without touching the
            // layout built below.
            pendingReveal = false;

            if (resultState == RESULT_SUCCESS)
            {
                // 成功
                winHeader.visible = true;
                winHeader.setPosition(400f - winHeader.width * 0.5f, topOf(220f) - (winHeader.getHeight() - 67f));

                final MixGameCallbacks callbacks = new MixGameCallbacks(this);
                // The win header gets three 150 ms frames and a MixGameCallbacks listener, whereas
                // the fail header plays its five-frame loop starting with a 1700 ms frame.
                winHeader.animationData.set(new long[]{ 150, 150, 150 }, 3, new int[]{ 0, 1, 2 }, 0);
                winHeader.setAnimationListener(callbacks);
            }
            else
            {
                // 失敗
                successHeader.visible = true;
                successHeader.setPosition(400f - successHeader.width * 0.5f, topOf(220f) - (successHeader.getHeight() - 52f));

                successHeader.animate(new long[]{ 1700, 150, 150, 150, 150 }, new int[]{ 0, 1, 2, 3, 4 });
            }

            titleText.setText(resultState == RESULT_SUCCESS ? getTitleText(CommonBox.DialogTitleType.SUCCESS) : getTitleText(CommonBox.DialogTitleType.FAIL));
            titleText.setPosition(400f - titleText.width * 0.5f, winHeader.y + winHeader.height + 40f);
            titleText.visible = true;

            commentText.setPosition(leftOf(400f) + 10f, titleText.y + titleText.height - 6f);
            commentText.visible = true;

            // Fail shows the lose comment; success on an overflow item shows the second win
            // comment and plays CHIME_01; any other success shows the plain win comment. The
            // English and other texts are picked by CommonUtils.isEnglish().
            if (resultState == RESULT_FAIL)
            {
                final int stringId = CommonUtils.isEnglish() ? R.string.mixgame_comment_lose1 : R.string.mixgame_comment_lose2;
                commentText.setText(GameHelper.getStringResource(stringId));
            }
            else if (resultState == RESULT_SUCCESS && MixGameParameter.instance.isOverflowItem(resultItem) )
            {
                final int stringId = CommonUtils.isEnglish() ? R.string.mixgame_comment_win3 : R.string.mixgame_comment_win4;
                commentText.setText(GameHelper.getStringResource(stringId));

                CommonAssets.getEffect(CommonAssets.CommonEffectType.CHIME_01).play();
            }
            else if (resultState == RESULT_SUCCESS)
            {
                final int stringId = CommonUtils.isEnglish() ? R.string.mixgame_comment_win1 : R.string.mixgame_comment_win2;
                commentText.setText(GameHelper.getStringResource(stringId));
            }

            // A single OK button, centred in the frame's 400 width and shifted 12 right, at the
            // same height as the confirm buttons.
            okayButton.setPosition((400f - okayButton.sprite.getWidth()) * 0.5f + leftOf(400f) + 12f,
                                    okayButton.sprite.getHeight() * 0.5f + (topOf(220f) + 220f) - 10f);
            okayButton.sprite.visible = true;
            okayButton.register();

            // The result slot's final spot is 90 left of the frame's centre, matching the last
            // point of the move path built in open.
            slotSprites[NEW_ITEM_SLOT].setVisible(true);
            slotSprites[NEW_ITEM_SLOT].setPosition((400f - slotSprites[NEW_ITEM_SLOT].getWidth()) * 0.5f + Left() - 90f, Top() + 110f);

            itemNameText.setVisible(true);
            itemNameText.setPosition(slotSprites[NEW_ITEM_SLOT].getWidth() + slotSprites[NEW_ITEM_SLOT].x + 10f, slotSprites[NEW_ITEM_SLOT].y - 10f);

            // Quality is shown under the name, indented by 5, only for types whose
            // showItemQuality() is true.
            if (resultItem.getType().showItemQuality())
            {
                itemQualityText.visible = true;
                itemQualityText.setPosition(itemNameText.x + 5f, itemNameText.getHeight() + itemNameText.y);
            }
            else
            {
                itemQualityText.visible = false;
            }

            // The quantity sits 2 pixels right of the name and 34 below the slot's top.
            quantityText.visible = true;
            quantityText.setPosition(itemNameText.getWidth() + itemNameText.x + 2f, slotSprites[NEW_ITEM_SLOT].y + 34f);

            // For an overflow item the quantity pulses: scale 1 to 2 in 0.15 s, a 0.2 s hold whose
            // callback is MixGameStepCallback step 0, then back to 1 in 0.3 s.
            if (MixGameParameter.instance.isOverflowItem(resultItem) && !quantityText.f0.equals(""))
            {
                quantityText.registerEntityModifier(
                        new modifier.SequenceModifier(null, null,
                                new modifier.Modifier[]
                                {
                                    new modifier.ScaleModifier(0.15f, 1f, 2f, 1f, 2f, null, app.event.util.EasingFunction.sineIn(), 1),
                                    new modifier.DelayModifier(0.2f, new MixGameStepCallback(this, 0)),
                                    new modifier.ScaleModifier(0.3f, 2f, 1f, 2f, 1f, null, app.event.util.EasingFunction.sineIn(), 1)
                                }
                        )
                );
            }

            // xpTop = Top() + 220 - (bar height + 20) + 34, which is Top() + 234 - bar height; the
            // bar strip sits 21 to the right of the frame sprite.
            final float xpLeft = Left() + 16f;
            final float xpTop = (Top() + 220f) - (xpBar.sprite.getHeight() + 20f) + 34f;

            xpBar.originX = xpLeft;
            xpBar.originY = xpTop;
            xpBar.sprite.setPosition(xpLeft, xpTop);
            xpBar.bar.setPosition(xpLeft + 21f, xpTop);
            xpBar.sprite.visible = true;
            xpBar.setBarVisible(true);
        }

        // Clearing busy last keeps buttons and slot views inert until every part above has been
        // placed.
        setBusy(false);

        return;
    }

    /**
     * Called from open: input is turned on, the play button state set to false and closeRequested
     * set, so onCreate later turns input off and the play button back on.
     */
    @Override
    public final void onShow()
    {
        MixGameScene.instance.setInputEnabled(true);
        MixGameScene.instance.setPlayButtonState(false);

        closeRequested = true;

        return;
    }

    /**
     * Copies the mix inventory's items into the views in slot order, skipping empty slots, so
     * filled slots 0 and 2 land in views 0 and 1.
     */
    public final void fillSlots()
    {
        // Every view is cleared first so views past the last filled slot show nothing from an
        // earlier round.
        for (ActorStepCallback slotItemView : slotItemViews)
            slotItemView.clear();

        int slotIndex = 0;

        // Views are filled from index 0 upward, so the number of non-null items must not exceed
        // slotItemViews.length.
        for (int i = 0; i < MixGameParameter.instance.mixGameInventorySlots.getCapacity(); ++i)
        {
            final InventoryItem slotItem = MixGameParameter.instance.mixGameInventorySlots.getItem(i);

            if (slotItem == null)
                continue;

            slotItemViews[slotIndex++].setItem(slotItem, true);
        }

        return;
    }

    /**
     * Crafts the result and starts its reveal. When newWeekInjected or SaveManager.shouldRefresh()
     * holds, the dialog is hidden first, the new-week chime plays instead of the music sting, and
     * revealSlots skips the animation at the end.
     */
    public final void open(final boolean newWeekInjected)
    {
        if (newWeekInjected || SaveManager.shouldRefresh())
            onHide();

        // Busy stays set until onReset lays out the result, so the buttons ignore touches during
        // the reveal.
        setBusy(true);

        inverted = false;
        shown = true;
        onShow();

        setChildrenVisible(false);
        visible = true;

        setPosition(0f, 0f);

        // The transparent hint actor covers the screen origin and takes touches while the reveal
        // runs; onReset removes it again.
        hintActor.setPosition(0f, 0f);
        scene.registerTouchArea(hintActor);

        // All reveal flags are raised together: pendingReveal lets revealSlots run once, and
        // resultShown, canSkip and confirmPending are read by the back key.
        pendingReveal = true;
        resultShown = canSkip = confirmPending = true;

        fillSlots();

        // fillSlots has already copied the inputs, so the views show the items as they were before
        // craftResult() returns.
        resultItem = MixGameParameter.instance.craftResult();
        GameHelper.runInBackground(new MixGameCallbacks(this));

        opening = true;

        // An ITEM_IN_Ash result counts as a failed mix: the board plays frames 18 to 20 with
        // listener mode 2 and the fail sting; any other item counts as success with listener mode
        // 1 and the normal sting.
        if (resultItem.getType() == InventoryType.ITEM_IN_Ash)
        {
            final MixGameBoard board = MixGameScene.instance.board;
            final MixStepListener stepListener = new MixStepListener(board, 2);
            board.animatedSprite.animate(250L, new int[] { 18, 19, 20 }, 3, stepListener);

            resultState = RESULT_FAIL;
            mode = resultState;

            if (newWeekInjected || SaveManager.shouldRefresh())
                CommonAssets.getEffect(CommonAssets.CommonEffectType.NEW_WEEK_CHIME).play();
            else
                MixGameScene.instance.lightStingFailMusic.play();
        }
        else
        {
            final MixGameBoard board = MixGameScene.instance.board;
            final MixStepListener stepListener = new MixStepListener(board, 1);
            board.animatedSprite.animate(250L, new int[] { 18, 19, 20 }, 3, stepListener);

            resultState = RESULT_SUCCESS;
            mode = resultState;

            if (newWeekInjected || SaveManager.shouldRefresh())
                CommonAssets.getEffect(CommonAssets.CommonEffectType.NEW_WEEK_CHIME).play();
            else
                MixGameScene.instance.lightStingMusic.play();
        }

        // Puts the crafted item into the result view, replacing anything fillSlots placed there.
        slotItemViews[NEW_ITEM_SLOT].setItem(resultItem, true);

        itemNameText.setText(resultItem.getItemName(false));

        // An amount of 1 or less gives an empty quantity label; 3 gives "x3".
        quantityText.setText(resultItem.getAmount() > 1 ? "x" + resultItem.getAmount() : "");

        if (resultItem.getType().showItemQuality())
            itemQualityText.setText(String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.mixgame_comment_quality), resultItem.getQuality()));

        // Overflow items tint the backdrop with HIGHLIGHT_COLOR.
        backdrop.setColor(MixGameParameter.instance.isOverflowItem(resultItem) ? HIGHLIGHT_COLOR : Color.a);

        final float slotWidth = slotSprites[0].getWidth();

        for (ActorStepCallback slotItemView : slotItemViews)
            slotItemView.resetView();

        // Each filled input slot fades in from alpha 0 with an ArcEffect on its border, and its
        // view scales in for 0.2 s, holds 1.7 s and scales out for 0.3 s, ending at 2.2 s for slot
        // 0.
        if (!slotItemViews[0].isEmpty())
        {
            slotSprites[0].setVisible(true);
            slotSprites[0].setAlpha(0f);
            slotSprites[0].registerEntityModifier(new ArcEffect(240f - slotWidth * 0.5f,
                                            400f - slotWidth * 0.5f,
                                            240f - slotWidth * 0.5f));

            slotItemViews[0].setProgress(0f);
            slotItemViews[0].playModifier(
                    new modifier.SequenceModifier(null, null,
                            new modifier.Modifier[]
                            {
                                new modifier.ScaleEffect(0.2f, app.event.util.EasingFunction.sineOut(), 0),
                                new modifier.DelayModifier(1.7f),
                                new modifier.ScaleEffect(0.3f, app.event.util.EasingFunction.sineOut(), 1)
                            }
                    )
            );
        }

        // Same as slot 0 but 0.1 s later, so its view finishes at 2.3 s.
        if (!slotItemViews[1].isEmpty())
        {
            slotSprites[1].setVisible(true);
            slotSprites[1].setAlpha(0f);
            slotSprites[1].registerEntityModifier(
                    new modifier.SequenceModifier(null, null,
                            new modifier.Modifier[]
                            {
                                new modifier.DelayModifier(0.1f),
                                new ArcEffect(240f - slotWidth * 0.5f,
                                              400f - slotWidth * 0.5f,
                                              240f - slotWidth * 0.5f)
                            }
                    )
            );

            slotItemViews[1].setProgress(0f);
            slotItemViews[1].playModifier(
                    new modifier.SequenceModifier(null, null,
                            new modifier.Modifier[]
                            {
                                new modifier.DelayModifier(0.1f),
                                new modifier.ScaleEffect(0.2f, app.event.util.EasingFunction.sineOut(), 0),
                                new modifier.DelayModifier(1.7f),
                                new modifier.ScaleEffect(0.3f, app.event.util.EasingFunction.sineOut(), 1)
                            }
                    )
            );
        }

        // Same again 0.2 s after slot 0, finishing at 2.4 s.
        if (!slotItemViews[2].isEmpty())
        {
            slotSprites[2].setVisible(true);
            slotSprites[2].setAlpha(0f);
            slotSprites[2].registerEntityModifier(
                    new modifier.SequenceModifier(null, null,
                            new modifier.Modifier[]
                            {
                                new modifier.DelayModifier(0.2f),
                                new ArcEffect(240f - slotWidth * 0.5f,
                                              400f - slotWidth * 0.5f,
                                              240f - slotWidth * 0.5f)
                            }
                    )
            );

            slotItemViews[2].setProgress(0f);
            slotItemViews[2].playModifier(
                    new modifier.SequenceModifier(null, null,
                            new modifier.Modifier[]
                            {
                                new modifier.DelayModifier(0.2f),
                                new modifier.ScaleEffect(0.2f, app.event.util.EasingFunction.sineOut(), 0),
                                new modifier.DelayModifier(1.7f),
                                new modifier.ScaleEffect(0.3f, app.event.util.EasingFunction.sineOut(), 1)
                            }
                    )
            );
        }

        // The result reveal is timed from the last input view to finish: 2.4 s when slot 2 is
        // filled, otherwise 2.3 s.
        final float baseReveal = slotItemViews[2].isEmpty() ? 2.3f : 2.4f;

        // (400, 240) is the centre of the 800 by 480 overlay; subtracting half a slot width
        // centres the slot there.
        final float centerX = 400f - slotWidth * 0.5f;
        final float centerY = 240f - slotWidth * 0.5f;

        // The result slot starts invisible at the centre; its modifiers below reveal it and carry
        // it to its final spot.
        slotSprites[NEW_ITEM_SLOT].setAlpha(0f);
        slotSprites[NEW_ITEM_SLOT].setPosition(centerX, centerY);

        // 中央から結果表示位置への移動経路
        final motion.MovePath path = EffectHelper.createSequenceWithOffset(centerX, centerY, 2);
        // Ends the path at the same spot onReset gives the result slot, so the layout does not
        // jump when onReset runs.
        path.addPoint((400f - slotSprites[NEW_ITEM_SLOT].getWidth()) * 0.5f + leftOf(400f) - 90f, topOf(220f) + 110f);

        // Timeline from baseReveal b: step 2's delay ends at b - 0.2; step 3's delay ends at b +
        // 0.5; the slot then scales to 2.5 and back (0.5 s each), waits 0.2 s, then scales in
        // while moving along the path for 0.3 s. With b = 2.4 the sequence ends at 4.4 s; step 1
        // is attached to the enclosing parallel modifier.
        slotSprites[NEW_ITEM_SLOT].registerEntityModifier(
                new modifier.ParallelModifier(
                        new MixGameStepCallback(this, 1),
                        new modifier.Modifier[]
                        {
                            new modifier.DelayModifier(baseReveal - 0.2f, new MixGameStepCallback(this, 2)),
                            new modifier.SequenceModifier(null, null,
                                    new modifier.Modifier[]
                                    {
                                        new modifier.DelayModifier(baseReveal + 0.5f, new MixGameStepCallback(this, 3)),
                                        new modifier.ScaleModifier(0.5f, 1f, 2.5f, 1f, 2.5f, null, app.event.util.EasingFunction.sineOut(), 1),
                                        new modifier.ScaleModifier(0.5f, 2.5f, 1f, 2.5f, 1f, null, app.event.util.EasingFunction.sineOut(), 1),
                                        new modifier.DelayModifier(0.2f),
                                        new modifier.ParallelModifier(
                                                null, new modifier.Modifier[]
                                                {
                                                        new modifier.ScaleEffect(0.3f, app.event.util.EasingFunction.sineOut(), 0),
                                                        new motion.MoveAction(0.3f, path, app.event.util.ReportingSettings.backOut())
                                                }
                                        )
                                    }
                            )
                        }
                )
        );

        // The skip runs after every modifier is registered, so revealSlots clears the ones just
        // added.
        if (newWeekInjected || SaveManager.shouldRefresh())
            revealSlots();

        return;
    }

    /** The frame's left and top for a base width or height (DialogAbstract.setLeft / setTop). */
    public final float leftOf(final float baseWidth)
    {
        return setLeft(baseWidth);
    }

    public final float topOf(final float baseHeight)
    {
        return setTop(baseHeight);
    }

    /** The frame's left and top as last laid out (DialogAbstract.computeLeft / computeTop). */
    public final float Left()
    {
        return computeLeft();
    }

    public final float Top()
    {
        return computeTop();
    }

    /** Closes the dialog (its Cancel button, and the OK button once a round has been decided). */
    public final void resetState()
    {
        hide();
    }

    /** show under the names the result's reveal uses: the frame grows to its size at (x, y). */
    public final void showFrame(final float x, final float y, final boolean inverted)
    {
        show(x, y, inverted);
    }

    /**
     * Same as showFrame but with int coordinates.
     */
    public final void showResultAt(final int x, final int y, final boolean inverted)
    {
        show(x, y, inverted);
    }

    /** Locks (or frees) the dialog's input; the back key locks it before it closes the dialog. */
    public final void setInputLocked(final boolean locked)
    {
        setBusy(locked);
    }

    /** Closes the dialog as its own buttons do (the back key's close). */
    public final void hidePopup()
    {
        hide();
    }

    /** Ends the result's reveal animation at once (the back key while the result is revealing). */
    public final void skipResult()
    {
        revealSlots();
    }

    /**
     * Jumps to the end state of the reveal open started: input borders hidden and their views
     * shown at full progress, the result slot at the centre at scale 1 and full alpha, then
     * showFrame(400, 220) lays out the frame.
     */
    public final void revealSlots()
    {
        // Guards against running twice, since a skip and the reveal's own end can both call this.
        if (!pendingReveal)
            return;

        pendingReveal = false;
        canSkip = false;

        // Clearing the border modifiers stops the ArcEffect and delayed sequences of the input
        // slots before they are hidden.
        for (int i = 0; i <= 2; i++)
        {
            slotSprites[i].clearEntityModifiers();

            slotSprites[i].setVisible(false);
            slotSprites[i].setAlpha(1f);

            slotItemViews[i].start();
            slotItemViews[i].touchSprite.visible = true;
            slotItemViews[i].setProgress(1f);
        }

        final float width = slotSprites[0].getWidth();

        slotSprites[NEW_ITEM_SLOT].clearEntityModifiers();
        slotSprites[NEW_ITEM_SLOT].setAlpha(1f);
        // Centres the result slot on (400, 240) with the same half-width offset used in open.
        slotSprites[NEW_ITEM_SLOT].setPosition(400f - width * 0.5f, 240f - width * 0.5f);
        slotSprites[NEW_ITEM_SLOT].setScale(1f);

        backdrop.visible = false;
        overlay.visible = false;
        overlay.clearEntityModifiers();

        // Grows the frame to 400 by 220 at full size, not inverted.
        showFrame(400f, 220f, false);

        opening = false;

        return;
    }

    /**
     * Tears down the dialog's children: each is detached and disposed and its field set to null,
     * and touch areas are unregistered first, so after this call no other method here may be used
     * on this instance.
     */
    @Override
    public final void updateLayout()
    {
        commentText.detachSelf();
        commentText.dispose();
        commentText = null;

        quantityText.detachSelf();
        quantityText.dispose();
        quantityText = null;

        itemNameText.detachSelf();
        itemNameText.dispose();
        itemNameText = null;

        itemQualityText.detachSelf();
        itemQualityText.dispose();
        itemQualityText = null;

        successHeader.detachSelf();
        successHeader.dispose();
        successHeader = null;

        winHeader.detachSelf();
        winHeader.dispose();
        winHeader = null;

        titleText.detachSelf();
        titleText.dispose();
        titleText = null;

        // Buttons are unregistered and parked offscreen before refresh so they take no touches
        // while being dropped.
        okayButton.unregister();
        okayButton.setPosition(OFFSCREEN, OFFSCREEN);
        okayButton.refresh();
        okayButton = null;

        cancelButton.unregister();
        cancelButton.setPosition(OFFSCREEN, OFFSCREEN);
        cancelButton.refresh();
        cancelButton = null;

        backdrop.detachSelf();
        backdrop.dispose();
        backdrop = null;

        overlay.detachSelf();
        overlay.dispose();
        overlay = null;

        scene.unregisterTouchArea(hintActor);
        hintActor.detachSelf();
        hintActor.dispose();
        hintActor = null;

        // xpBar is final, so it is disposed but keeps its reference.
        xpBar.dispose();

        // Each border is moved away, detached and disposed, and its view's touch sprite is
        // unregistered from the scene before the view is disposed.
        for (int i = 0; i < slotSprites.length; i++)
        {
            slotSprites[i].setPosition(OFFSCREEN, OFFSCREEN);
            slotSprites[i].detachSelf();
            slotSprites[i].dispose();
            slotSprites[i] = null;

            scene.unregisterTouchArea(slotItemViews[i].touchSprite);
            slotItemViews[i].dispose();
            slotItemViews[i] = null;
        }

        return;
    }
}
