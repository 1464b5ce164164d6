/*
 * Confirms a multi-craft: it shows the chosen recipe's product name, proficiency badge and
 * ingredient icons with amounts scaled to a craft count, a quality line, and a scroll bar for
 * choosing how many to make. The constructor builds every child hidden. onReset reads recipe,
 * selectedCount and quality, so these must be set before it runs, then lays the children out in a
 * chain where each one is positioned from the one before. onHide hides everything again, and
 * clearAndClose restores the recipe panel's touch areas and unlocks the book scene before hiding.
 * When readyToCraft is true, onCreate rebuilds the magic circle with the count picked on the
 * scroll bar. updateLayout tears the children down.
 */
package app.book;

import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_QUANTITY;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType.HSCROLLBAR_CENTER;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.COMMON_BUTTON;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_DEFAULT;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.HSCROLLBAR_KNOB;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.HSCROLLBAR_LEFT_RIGHT;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.INVENTORY_ICON;
import static com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.ITEM_PROFICIENCY_BADGE;

import com.torrono.beyondcode.brinolin.book.booktype.BookRecipe;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import app.inventory.CombinationRecipe;
import app.text.GameHelper;
import app.battle.effect.EffectHelper;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import graphics.SpriteFactory;
import entity.Entity;
import sprite.AnimatedSprite;
import label.TextLabel;
import shape.RectangleSprite;
import font.Font;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class CombinationDialog extends DialogAbstract
{
    /** The dialog's busy flag (set while it opens, closes or acts), under the back key's name. */
    public final java.util.concurrent.atomic.AtomicBoolean animating = this.busy;

    /** The back key's view of the dialog: its backdrop is shown while the dialog is open. */
    public final com.torrono.beyondcode.brinolin.common.PopupPanel popupPanel =
            new com.torrono.beyondcode.brinolin.common.PopupPanel(this.background);

    /** Locks (true) or frees the dialog's buttons: the back key's name for setBusy. */
    public final void setInputLocked(final boolean locked)
    {
        setBusy(locked);
    }

    /** Closes the dialog as a cancel does (the back key). */
    public final void closePopup()
    {
        clearAndClose();
    }

    /**
     * Shared tint for the ingredient backdrop fill and the item name text.
     */
    public static final Color tintColor =
            new Color(0.7882353f, 0.7176471f, 0.5137255f);

    /**
     * Loaded once at class initialisation; onReset shows this text in compact layouts and
     * confirmMessage2 otherwise.
     */
    public static final String confirmMessage1 =
            GameHelper.getStringResource(R.string.book_comment_confirm1);
    public static final String confirmMessage2 =
            GameHelper.getStringResource(R.string.book_comment_confirm2);
    /**
     * Formatted with two arguments: the quality field, then the score text built in
     * updateQualityText.
     */
    public static final String qualityFormat =
            GameHelper.getStringResource(R.string.book_comment_quality);
    /**
     * Formatted with only the score text, for categories that do not show item quality.
     */
    public static final String noQualityFormat =
            GameHelper.getStringResource(R.string.book_comment_quality_no_quality);

    public final AnimatedSprite ingredientPanel;
    /**
     * Four touch slots attached to ingredientPanel. A two-ingredient recipe uses three of them and
     * a three-ingredient recipe uses all four, and in both cases the last slot used shows the
     * product.
     */
    public final ActorStepCallback[] ingredientSlots;

    public final AnimatedSprite headerBox;
    public final TextLabel titleLabel;
    public final TextLabel commentLabel;
    public final BookActionButton okayButton;
    public final BookActionButton cancelButton;

    public final TextLabel itemNameLabel;
    public final AnimatedSprite badgeSprite;

    public final RectangleSprite backdrop;
    public final BookScrollBar quantityScrollBar;

    public final TextLabel selectedCountLabel;
    public final TextLabel minCountLabel;
    public final TextLabel qualityScoreLabel;

    /**
     * Set by the caller before the dialog is shown. onReset and showRecipe dereference it, so it
     * must not be null by then.
     */
    public CombinationRecipe recipe;
    /**
     * The largest craft count offered. The scroll bar gets this many pages, and selectedCountLabel
     * shows it.
     */
    public int selectedCount;
    /**
     * Average ingredient quality, passed into qualityFormat by updateQualityText.
     */
    public int quality;

    /**
     * onCreate rebuilds the circle and plays the open animation only while this is true.
     */
    public boolean readyToCraft;

    public CombinationDialog(scene.Scene scene, TiledTextureRegion slotRegion, SceneContext context)
    {
        super(240f, scene, context);

        final Font smallFont = CommonAssets.getFont(FONT_DIALOG_SMALLER);
        final Font quantityFont = CommonAssets.getFont(FONT_QUANTITY);

        // Dialog box.
        headerBox = new AnimatedSprite(0f, 0f,
                CommonAssets.getTiledTexture(DIALOG_BOX_HEADER_DEFAULT), context);
        // Scale center at the origin, so the scale of 2 below grows right and down. Positions in
        // onReset treat the reported width and height as already scaled.
        headerBox.setScaleCenter(0f, 0f);
        headerBox.setScale(2f);
        headerBox.visible = false;
        this.content.attachChild(headerBox);

        // Dialog title and message.
        titleLabel = createTitle(CommonBox.DialogTitleType.CONFIRM, 400f, context);

        commentLabel = new TextLabel(0f, 0f, smallFont, "", 200,
                new DelayedCallback(AutoWrap.WORDS, 400f, HorizontalAlign.CENTER), context);
        commentLabel.setColor(CommonUtils.labelColor);
        this.content.attachChild(commentLabel);
        commentLabel.visible = false;

        // Okay and cancel button.
        okayButton = new BookActionButton(
                this, CommonAssets.getTiledTexture(COMMON_BUTTON), this.scene, context, 0);
        okayButton.setButtonType(CommonButton.CommonButtonType.OKAY);
        okayButton.sprite.visible = false;
        okayButton.attachTo(this.content);

        cancelButton = new BookActionButton(
                this, CommonAssets.getTiledTexture(COMMON_BUTTON), this.scene, context, 1);
        cancelButton.setButtonType(CommonButton.CommonButtonType.CANCEL);
        cancelButton.sprite.visible = false;
        cancelButton.attachTo(this.content);

        // Ingredient block.
        backdrop = new RectangleSprite(-4f, -4f,
                (slotRegion.getWidth() + 4f) * 2f, (slotRegion.getHeight() + 4f) * 2f, context);
        backdrop.setColor(CombinationDialog.tintColor);
        backdrop.visible = false;
        content.attachChild(backdrop);

        ingredientPanel = new AnimatedSprite(0f, 0f, slotRegion, context);
        ingredientPanel.setScaleCenter(0f, 0f);
        ingredientPanel.setScale(2f);
        ingredientPanel.visible = false;
        this.content.attachChild(ingredientPanel);

        // Item name.
        itemNameLabel = new TextLabel(0f, 0f, smallFont, "", 50, context);
        itemNameLabel.textColor.apply(tintColor);
        itemNameLabel.refresh();
        this.content.attachChild(itemNameLabel);

        // Ingredient touch slots.
        ingredientSlots = new ActorStepCallback[4];
        for (int i = 0; i < ingredientSlots.length; i++)
        {
            ingredientSlots[i] = new ActorStepCallback(0f, 0f, context);
            ingredientSlots[i].setScaleCenter(0f, 0f);

            // Scales each slot so an inventory icon appears 25 units wide. For example, a 50-wide
            // icon gives a scale of 0.5.
            float iconScale = 25f / CommonAssets.getTiledTexture(INVENTORY_ICON).getWidth();
            ingredientSlots[i].setScale(iconScale);
            ((Entity) ingredientSlots[i].target).visible = false;
            ingredientSlots[i].attachTo(ingredientPanel);
        }

        // Proficiency badge.
        final TiledTextureRegion badgeRegion =
                CommonAssets.getTiledTexture(ITEM_PROFICIENCY_BADGE);
        // A child of the scaled panel, so this position is in the panel's local units: the badge
        // sits 2 in from the right edge and 5 above the top.
        badgeSprite = new AnimatedSprite(ingredientPanel.width - badgeRegion.getWidth() - 2f,
                -5f, badgeRegion, context);
        ingredientPanel.attachChild(badgeSprite);

        // Quantity scroll bar.
        minCountLabel = new TextLabel(0f, 0f, quantityFont, "1", context);
        minCountLabel.setColor(CommonUtils.highlightColor);
        minCountLabel.setScaleCenter(0f, 0f);
        minCountLabel.setScale(0.8f);
        minCountLabel.visible = false;
        content.attachChild(minCountLabel);

        // onReset replaces this text with selectedCount.
        selectedCountLabel = new TextLabel(0f, 0f, quantityFont, "99", context);
        selectedCountLabel.textColor.apply(CommonUtils.highlightColor);
        selectedCountLabel.refresh();
        selectedCountLabel.setScaleCenter(0f, 0f);
        selectedCountLabel.setScale(0.8f);
        selectedCountLabel.visible = false;
        content.attachChild(selectedCountLabel);

        qualityScoreLabel = new TextLabel(0f, 0f, smallFont, "", 40, context);
        qualityScoreLabel.textColor.apply(CommonUtils.highlightColor);
        qualityScoreLabel.refresh();
        qualityScoreLabel.visible = false;
        content.attachChild(qualityScoreLabel);

        quantityScrollBar = new BookScrollBar(this,
                CommonAssets.getTiledTexture(HSCROLLBAR_LEFT_RIGHT), CommonAssets.getTexture(HSCROLLBAR_CENTER),
                CommonAssets.getTiledTexture(HSCROLLBAR_KNOB), context);
        this.content.attachChild(quantityScrollBar.track);
        quantityScrollBar.scene = scene;
        quantityScrollBar.track.visible = false;
    }

    @Override
    public void onCreate()
    {
        // readyToCraft gates the craft. The scroll bar's currentPage becomes the count that the
        // circle is rebuilt with.
        if (readyToCraft)
        {
            BookRecipe recipePanel = (BookRecipe) BookScene.instance.informationPanel;
            recipePanel.magicCircle.rebuild(quantityScrollBar.currentPage);
            BookScene.instance.playOpenAnimation();
        }
    }

    @Override
    public void onShow()
    {

    }

    @Override
    public void onHide()
    {
        // Besides being hidden, the buttons and the scroll bar track are moved to -999,-999 and
        // the buttons are detached. onReset positions and activates them again before showing
        // them.
        headerBox.visible = false;
        titleLabel.visible = false;
        commentLabel.visible = false;

        okayButton.sprite.visible = false;
        okayButton.setPosition(-999f, -999f);
        okayButton.detach();

        cancelButton.sprite.visible = false;
        cancelButton.setPosition(-999f, -999f);
        cancelButton.detach();

        itemNameLabel.visible = false;
        ingredientPanel.visible = false;
        backdrop.visible = false;
        minCountLabel.visible = false;
        selectedCountLabel.visible = false;
        qualityScoreLabel.visible = false;
        quantityScrollBar.track.visible = false;
        quantityScrollBar.track.setPosition(-999f, -999f);
        quantityScrollBar.release();
    }

    @Override
    public void onReset()
    {
        // The order of the steps below matters, because each child is placed from the previous
        // one's position or size: header, title, comment, ingredient panel, quality label, scroll
        // bar, then the count labels.
        headerBox.visible = true;
        // Centred on x = 400 using the scaled width, since the header is drawn at twice its size.
        headerBox.setPosition(400f - headerBox.getWidthScaled() / 2f,
                setTop(290f) - (headerBox.getHeight() - 52f));
        // Plays frames 0 to 4, holding the first frame for 1700 ms and each of the others for 150
        // ms.
        headerBox.animate(new long[]{1700L, 150L, 150L, 150L, 150L}, new int[]{0, 1, 2, 3, 4});

        titleLabel.setPosition(
                400f - titleLabel.width / 2f,
                headerBox.y + headerBox.getHeight() - 16f);
        titleLabel.visible = true;

        commentLabel.setPosition(
                setLeft(400f) + 10f,
                titleLabel.y + titleLabel.getHeight() - 6f);
        commentLabel.visible = true;
        commentLabel.setText(CommonUtils.isCompactLayout() ? confirmMessage1 : confirmMessage2);

        // Both buttons share one row. Cancel sits 24 units in from the dialog's left edge, and
        // okay ends flush at 400 units past that edge.
        float cancelX = setLeft(400f) + 24f;
        float buttonY = setTop(290f) + 290f;
        cancelButton.setPosition(
                cancelX,
                okayButton.sprite.getHeight() / 2f + buttonY - 10f);
        cancelButton.sprite.visible = true;
        cancelButton.activate();

        float okayX = setLeft(400f) + 400f - okayButton.sprite.getWidth();
        buttonY = setTop(290f) + 290f;
        okayButton.setPosition(
                okayX,
                okayButton.sprite.getHeight() / 2f + buttonY - 10f);
        okayButton.sprite.visible = true;
        okayButton.activate();

        itemNameLabel.visible = true;

        ingredientPanel.setPosition(400f - ingredientPanel.getWidth() / 2f,
                commentLabel.y + commentLabel.getHeight() + 12f);
        ingredientPanel.visible = true;

        // The icons first show the amounts for one craft.
        showRecipe(1, recipe);

        // Must follow the panel's positioning, since the backdrop is offset from the panel's final
        // x and y.
        backdrop.setPosition(ingredientPanel.x - 4f, ingredientPanel.y - 4f);
        backdrop.visible = true;

        itemNameLabel.setPosition(ingredientPanel.x + 4f, ingredientPanel.y + 1f);

        updateQualityText(1, recipe);
        // Centres the quality text on x = 400 from its measured width, so the text has to be set
        // before this point.
        qualityScoreLabel.setPosition(
                400f - SpriteFactory.measureWidth(
                        qualityScoreLabel.textWidth, qualityScoreLabel.textHeight) / 2f,
                ingredientPanel.y + ingredientPanel.getHeight() + 4f + 4f);
        qualityScoreLabel.visible = true;

        quantityScrollBar.track.setPosition(250f,
                qualityScoreLabel.y + qualityScoreLabel.getHeight() + 10f);
        quantityScrollBar.track.visible = true;
        // onCreate later reads currentPage from this bar as the chosen craft count.
        quantityScrollBar.setPageCount(selectedCount);
        quantityScrollBar.attachElements();

        // Placed 10 units left of the track and vertically centred against the thumb's height.
        minCountLabel.setPosition(
                quantityScrollBar.track.x - 10f,
                quantityScrollBar.track.y + 0.5f * (quantityScrollBar.thumb.getHeight() -
                        minCountLabel.getHeight()));
        minCountLabel.visible = true;

        // Shows the upper end of the range, 94 units past the track's end.
        selectedCountLabel.setText(Integer.toString(selectedCount));
        selectedCountLabel.setPosition(
                quantityScrollBar.track.x + quantityScrollBar.trackWidth + 94f,
                quantityScrollBar.track.y + 0.5f * (quantityScrollBar.thumb.getHeight() -
                        selectedCountLabel.getHeight()));
        selectedCountLabel.visible = true;

        // Runs last, so input is only accepted once every child is laid out.
        setBusy(false);
    }

    /**
     * Undoes the touch-area removal that SlotTouchRegion performs when it opens this dialog. The
     * shadow is checked for null because a bubble may have none.
     */
    public void clearAndClose()
    {
        BookRecipe recipePanel = (BookRecipe) BookScene.instance.informationPanel;
        for (SpeechBubble slot : recipePanel.bubbles)
        {
            SlotTouchRegion slotShadow = slot.shadow;
            if (slotShadow != null) slot.owner.registerTouchArea(slotShadow);

            slot.owner.registerTouchArea(slot.highlight);
            slot.owner.registerTouchArea(slot.cursor);
        }

        BookScene.instance.setInputLocked(false);

        hide();
    }

    /**
     * Multiplies the per-craft amount by the craft count. For example, amounts[0] = 2 with index 3
     * shows 6 of ingredients[0].
     */
    public void setSlotAmount(int ingredientIndex, CombinationRecipe recipe, int index)
    {
        int slotAmount = recipe.amounts[ingredientIndex] * index;
        ingredientSlots[ingredientIndex].setItem(
                recipe.ingredients[ingredientIndex], slotAmount);
    }

    /**
     * index is the craft count. Ingredient amounts are multiplied by it, and the product slot
     * shows the recipe's category with index as its count.
     */
    public void showRecipe(int index, CombinationRecipe recipe)
    {
        InventoryType category = recipe.category;

        // Item name.
        String itemName = category.getItemName(false);
        itemNameLabel.setText(itemName);

        // Recipe proficiency level.
        final InventoryCombination.ProficiencyLevel proficiency =
                recipe.getProficiency();
        // Badge tiles 0 to 3 stand for bronze through diamond, and NONE hides the badge.
        switch (proficiency)
        {
            case NONE:
            {
                badgeSprite.visible = false;
                break;
            }
            case BRONZE:
            {
                badgeSprite.visible = true;
                badgeSprite.currentTileIndex = 0;
                break;
            }
            case SILVER:
            {
                badgeSprite.visible = true;
                badgeSprite.currentTileIndex = 1;
                break;
            }
            case GOLD:
            {
                badgeSprite.visible = true;
                badgeSprite.currentTileIndex = 2;
                break;
            }
            case DIAMOND:
            {
                badgeSprite.visible = true;
                badgeSprite.currentTileIndex = 3;
                break;
            }
        }

        // Ingredients.
        InventoryType[] ingredients = recipe.ingredients;
        // Any other ingredient count leaves the panel tile and slots as they were.
        if (ingredients.length == 2)
        {
            // Setup slot background.
            ingredientPanel.currentTileIndex = 1;

            // Setup ingredient slots.
            ingredientSlots[0].setPosition(21f, 13f);
            setSlotAmount(0, recipe, index);

            ingredientSlots[1].setPosition(55f, 13f);
            setSlotAmount(1, recipe, index);

            ingredientSlots[2].setPosition(89f, 13f);
            ingredientSlots[2].setItem(category, index);

            ((Entity) ingredientSlots[3].target).visible = false;
        }
        else if (ingredients.length == 3)
        {
            // Setup slot background.
            ingredientPanel.currentTileIndex = 0;

            // Setup ingredient slots.
            ingredientSlots[0].setPosition(6f, 13f);
            setSlotAmount(0, recipe, index);

            ingredientSlots[1].setPosition(39f, 13f);
            setSlotAmount(1, recipe, index);

            ingredientSlots[2].setPosition(73f, 13f);
            setSlotAmount(2, recipe, index);

            ingredientSlots[3].setPosition(107f, 13f);
            ingredientSlots[3].setItem(category, index);
        }

        updateQualityText(index, recipe);
    }

    /**
     * Score = ceil((modifier - 1) * 10) * 10, so it is always a multiple of 10. For example, a
     * modifier of 1.23 gives 0.23 * 10 = 2.3, which rounds up to 3, for a score of 30. A score
     * above 9999 is shown as ">9999".
     */
    public void updateQualityText(int index, CombinationRecipe recipe)
    {
        // Calculate quality score.
        final int qualityScore = (int) Math.ceil(
                (recipe.getProficiency().getQuantityScoreModifier(index) - 1f) * 10f) * 10;

        // Set quality score format.
        if (recipe.category.showItemQuality())
        {
            // Locale.ENGLISH keeps the digits ASCII whatever the device's locale is.
            final String qualityText = String.format(Locale.ENGLISH, qualityFormat, quality,
                    qualityScore <= 9999 ? EffectHelper.concatIntString(qualityScore, "+") : ">9999");
            this.qualityScoreLabel.setText(qualityText);
        }
        else
        {
            final String qualityText = String.format(Locale.ENGLISH, noQualityFormat,
                    qualityScore <= 9999 ? EffectHelper.concatIntString(qualityScore, "+") : ">9999");
            this.qualityScoreLabel.setText(qualityText);
        }
    }

    /**
     * Tears down the children that the constructor built: sprites and labels are detached and
     * disposed, slots are released, and the scroll bar is reset, while the two buttons are
     * refreshed instead.
     */
    @Override
    public void updateLayout()
    {
        quantityScrollBar.reset();

        qualityScoreLabel.detachSelf();
        qualityScoreLabel.dispose();

        selectedCountLabel.detachSelf();
        selectedCountLabel.dispose();

        minCountLabel.detachSelf();
        minCountLabel.dispose();

        for (ActorStepCallback ingredientSlot : ingredientSlots)
        {
            ingredientSlot.release();
        }

        badgeSprite.detachSelf();
        badgeSprite.dispose();

        itemNameLabel.detachSelf();
        itemNameLabel.dispose();

        backdrop.detachSelf();
        backdrop.dispose();

        ingredientPanel.detachSelf();
        ingredientPanel.dispose();

        cancelButton.refresh();

        okayButton.refresh();

        commentLabel.detachSelf();
        commentLabel.dispose();

        titleLabel.detachSelf();
        titleLabel.dispose();

        headerBox.detachSelf();
        headerBox.dispose();
    }
}
