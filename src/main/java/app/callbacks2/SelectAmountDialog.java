/*
 * Builds and drives a dialog for choosing how many units of the highlighted inventory item to
 * discard or transfer. The constructor creates every entity once, hidden and parked at -999, and
 * attaches it to the dialog content. onShow locks the inventory scene's menu, panel and grid and
 * clears active. onReset lays each element out relative to the one above it, picks the prompt,
 * sizes the scroll bar to amount and fills the item details through refreshItemInfo. onHide parks
 * everything again, and onCreate unlocks the scene and, when active is set, applies
 * scrollBar.currentPage as the chosen quantity.
 */
package app.callbacks2;

import app.book.BookScrollBar;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import app.inventory.SelectAmountButton;
import app.inventory.InventoryScene;
import app.text.GameHelper;
import app.touch.TouchControl;
import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.crunchybit.alchemica.R;
import font.Font;
import scene.SceneContext;
import label.TextLabel;
import scene.Scene;
import sprite.AnimatedSprite;
import sprite.Sprite;

import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

/**
 * The inherited busy flag is true from onShow until the end of onReset and again from onHide; the
 * confirm buttons read it through confirmEnabled.
 */
public final class SelectAmountDialog extends DialogAbstract {

    /** The dialog's busy flag under the name its confirm buttons (app.inventory.SelectAmountButton) answer isEnabled by. */
    public final java.util.concurrent.atomic.AtomicBoolean confirmEnabled = this.busy;

    /**
     * discardMode picks both the prompt text in onReset and the action in onCreate (discard rather
     * than transfer); active gates whether onCreate applies any amount at all.
     */
    public boolean discardMode,
                    active;
    /**
     * Upper bound of the selectable quantity: onReset uses it as the scroll bar's page count and
     * as the text of maxQuantityText, so it must be set before the dialog is reset.
     */
    public int amount;
    public final AnimatedSprite headerBox;
    public final TextLabel titleText, messageText;
    public final SelectAmountButton okButton, cancelButton;
    public final Sprite slotBorder;
    public final ActorStepCallback itemIcon;
    public final ShadowedText itemNameText;
    public final TextLabel itemInfoText, quantityText, maxQuantityText;
    public final BookScrollBar scrollBar;

    public SelectAmountDialog(Scene scene, SceneContext resources) {
        super(
                240.0f,
                scene,
                resources);

        Font font, quantityFont;

        font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
        quantityFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY);

        // header box
        headerBox = new AnimatedSprite(-999.0f, -999.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_DEFAULT), resources);
        // Scaling about the top-left corner keeps the sprite's position at its top-left, which the
        // centring maths in onReset relies on.
        headerBox.setScaleCenter(0.0f, 0.0f);
        headerBox.setScale(2.0f);
        headerBox.visible = false;
        content.attachChild(headerBox);

        // dialog - labels
        titleText = createTitle(CommonBox.DialogTitleType.CONFIRM, 400.0f, resources);

        final AutoWrap autoWrap;

        autoWrap = AutoWrap.WORDS;

        // Both the message and the item labels wrap by words; the widths passed here (400, 130,
        // 142) bound how wide each label grows before wrapping.
        messageText = new TextLabel(
                -999.0f,
                -999.0f,
                font,
                "",
                200,
                new DelayedCallback(
                        autoWrap,
                        400.0f,
                        HorizontalAlign.CENTER
                ),
                resources
        );
        messageText.setColor(CommonUtils.messageColor);
        content.attachChild(messageText);
        messageText.visible = false;
        // dialog - labels - end

        // buttons
        okButton = new SelectAmountButton(
                this,
                CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON),
                scene,
                resources,
                0);
        okButton.setButtonType(CommonButton.CommonButtonType.OKAY);
        // Buttons start hidden and are only shown and registered in onReset, so they cannot be
        // pressed while the dialog is parked.
        okButton.sprite.visible = false;
        okButton.attachTo(content);

        cancelButton = new SelectAmountButton(
                this,
                CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON),
                scene,
                resources,
                1
        );
        cancelButton.setButtonType(CommonButton.CommonButtonType.CANCEL);
        cancelButton.sprite.visible = false;
        cancelButton.attachTo(content);
        // buttons - end

        // inventory icons
        slotBorder = new Sprite(-999.0f, -999.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER), resources);

        content.attachChild(slotBorder);

        // The icon is attached to the slot border rather than the content, so it sits 5 px inside
        // the border and moves with it.
        itemIcon = new ActorStepCallback(5.0f, 5.0f, resources);
        itemIcon.setScaleOrigin(0.0f, 0.0f);
        itemIcon.setIconScale(2.0f);
        itemIcon.attachTo(slotBorder);
        // inventory icons - end

        // labels
        itemNameText = new ShadowedText(
                -999.0f,
                -999.0f,
                font,
                "",
                100,
                CommonUtils.textColor,
                CommonUtils.shadowColor,
                new DelayedCallback(
                        autoWrap,
                        130.0f,
                        HorizontalAlign.LEFT
                ),
                resources
        );
        // A top-left pivot keeps the scaled name anchored at the position onReset gives it, so
        // itemInfoText can be placed directly below it.
        itemNameText.setScalePivot(0.0f, 0.0f);
        itemNameText.setScale(1.25f);
        itemNameText.attachTo(content);

        itemInfoText = new TextLabel(
                -999.0f,
                -999.0f,
                font,
                "[ItemInfo]",
                100,
                new DelayedCallback(
                        autoWrap,
                        142.0f,
                        HorizontalAlign.LEFT
                ),
                resources
        );
        itemInfoText.color.set(CommonUtils.messageColor);
        itemInfoText.onUpdateColor();
        content.attachChild(itemInfoText);

        // The quantity label starts as "1", matching the refreshItemInfo(1) call at the end of
        // onReset.
        quantityText = new TextLabel(
                -999.0f,
                -999.0f,
                quantityFont,
                "1",
                resources
        );
        quantityText.color.set(CommonUtils.textColor);
        quantityText.onUpdateColor();
        quantityText.setScalePivot(0.0f, 0.0f);
        quantityText.setScale(0.80f);
        quantityText.visible = false;
        content.attachChild(quantityText);

        // "9999" is only initial text; onReset replaces it with amount before the label becomes
        // visible.
        maxQuantityText = new TextLabel(
                -999.0f,
                -999.0f,
                quantityFont,
                "9999",
                resources
        );
        maxQuantityText.color.set(CommonUtils.textColor);
        maxQuantityText.onUpdateColor();
        maxQuantityText.setScalePivot(0.0f, 0.0f);
        maxQuantityText.setScale(0.80f);
        maxQuantityText.visible = false;
        content.attachChild(maxQuantityText);
        // labels - end

        // scroll bar
        scrollBar = new BookScrollBar(
                this,
                CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.HSCROLLBAR_LEFT_RIGHT),
                CommonAssets.getTexture(CommonAssets.CommonTextureType.HSCROLLBAR_CENTER),
                CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.HSCROLLBAR_KNOB),
                resources
        );
        content.attachChild(scrollBar.track);
        // The scroll bar is handed the scene, and its track is attached to the content, so the
        // knob and end pieces are attached separately through attachElements in onReset.
        scrollBar.scene = scene;
        scrollBar.track.visible = false;
        // scroll bar - end
    }

    /**
     * Undoes the lock set by onShow, restoring menu, panel and grid input in that order, before
     * any amount is applied.
     */
    @Override
    public final void onCreate() {
        final InventoryScene scene;

        scene = InventoryScene.instance;

        scene.panel.setDialogOpen(false);
        scene.menu.setEnabled(true);
        scene.menu.setTouchEnabled(true);
        scene.panel.screen.setTouchEnabled(true);

        // apply the chosen amount only when the dialog was confirmed
        if (active) {
            // The amount applied is the scroll bar's current page. When not discarding, the item
            // is moved from the grid cursor's slot.
            if (discardMode) {
                scene.panel.screen.discard(scrollBar.currentPage);
            } else {
                final InventoryGridScreen screen;

                screen = scene.panel.screen;

                screen.transfer(screen.cursor.index, scrollBar.currentPage);
            }
        }
    }

    @Override
    public final void onHide() {
        // Marking the dialog busy before parking the entities keeps the confirm buttons from
        // reacting while the dialog is hidden.
        setBusy(true);

        // -999 parks the entities off-screen until the dialog is shown again
        headerBox.setPosition(-999.0f, -999.0f);
        headerBox.visible = false;
        titleText.setPosition(-999.0f, -999.0f);
        titleText.visible = false;
        messageText.setPosition(-999.0f, -999.0f);
        messageText.visible = false;
        slotBorder.setPosition(-999.0f, -999.0f);
        slotBorder.visible = false;
        itemNameText.setPosition(-999.0f, -999.0f);
        itemNameText.setVisible(false);
        itemInfoText.setPosition(-999.0f, -999.0f);
        itemInfoText.visible = false;
        quantityText.setPosition(-999.0f, -999.0f);
        quantityText.visible = false;
        maxQuantityText.setPosition(-999.0f, -999.0f);
        maxQuantityText.visible = false;
        // The scroll bar's extra elements are detached before its track is parked, reversing the
        // attachElements call in onReset.
        scrollBar.detachElements();
        scrollBar.track.setPosition(-999.0f, -999.0f);
        scrollBar.track.visible = false;
        okButton.setPosition(-999.0f, -999.0f);
        okButton.sprite.visible = false;
        cancelButton.setPosition(-999.0f, -999.0f);
        cancelButton.sprite.visible = false;
    }

    /**
     * Lays out top-down, each element placed from the scaled size and position of the one before
     * it, so the order of these steps matters. For example, with a header 100 px high once scaled,
     * its y is setTop(250) - 48, its bottom falls 52 px below setTop(250), and the title sits 24
     * px above that bottom.
     */
    @Override
    public final void onReset() {
        float fCancelButtonX, fOkButtonX, fButtonBaseY;
        final int messageTextId;
        final TouchControl okSprite;

        headerBox.visible = true;
        // Subtracting half the scaled width centres the header on x = 400; the five-frame
        // animation holds frame 0 for 1700 ms, then steps through frames 1 to 4 at 150 ms each.
        headerBox.setPosition(400.0f - headerBox.getWidthScaled() / 2.0f, setTop(250.0f) - (headerBox.getHeightScaled() - 52.0f));
        headerBox.animate(
                new long[] {1700, 150, 150, 150, 150},
                new int[] {
                        0,
                        1,
                        2,
                        3,
                        4
                }
        );

        titleText.setPosition(400.0f - titleText.width / 2.0f, headerBox.getHeightScaled() + headerBox.y - 24.0f);
        titleText.visible = true;

        // The message starts 10 px in from the dialog's left edge and overlaps the title's bottom
        // by 6 px.
        messageText.setPosition(setLeft(400.0f) + 10.0f, titleText.getHeightScaled() + titleText.y - 6.0f);
        messageText.visible = true;

        // In discard mode the caller type is ignored. Otherwise the prompt depends on which screen
        // opened the inventory, and for merchant trades also on whether the merchant's screen or
        // the sack is active.
        if (discardMode) {
            messageTextId = R.string.inv_item_select_amount_discard;
        } else {
            switch (InventoryParameter.instance.inventoryCallerType) {
                case DUNGEON_OPENINVENTORY:
                case DUNGEON_SKILLUP:
                    messageTextId = R.string.inv_item_select_amount_dungeon_open_inventory;
                    break;
                case STAGE_OPENINVENTORY:
                case STAGE_SELECTTARGETINVENTORY:
                case STAGE_SKILLUP:
                    messageTextId = R.string.inv_item_select_amount_stage_open_inventory;
                    break;
                case STAGE_STORECHANGEDISPLAY:
                    messageTextId = R.string.inv_item_select_amount_stage_store_change_display;
                    break;
                case STAGE_OPENSTASH:
                    messageTextId = R.string.inv_item_select_amount_stage_open_stash;
                    break;
                case STAGE_OPENBOOKSHELF:
                    messageTextId = R.string.inv_item_select_amount_stage_open_bookshelf;
                    break;
                case STAGE_BUYSELLMERCHANT:
                    messageTextId = InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.MERCHANT
                            ? R.string.inv_item_select_amount_stage_buy_sell_merchant_merchant
                            : R.string.inv_item_select_amount_stage_buy_sell_merchant_sack;
                    break;
                case MIXGAME_SELECTITEM:
                    messageTextId = R.string.inv_item_select_amount_mixgame_select_item;
                    break;
                default:
                    messageTextId = Integer.MIN_VALUE;
                    break;
            }
        }
        // Any caller type not listed above reaches this call with Integer.MIN_VALUE as its string
        // id.
        messageText.setText(GameHelper.getStringResource(messageTextId));

        okSprite = okButton.sprite;

        fCancelButtonX = setLeft(400.0f) + 24.0f;
        fButtonBaseY = setTop(250.0f) + 250.0f;
        // Both buttons take their y from the OK sprite's height, so they share one row 10 px above
        // base plus half that height; cancel sits 24 px in from the left edge.
        cancelButton.setPosition(fCancelButtonX, okSprite.getHeightScaled() / 2.0f + fButtonBaseY - 10.0f);
        cancelButton.sprite.visible = true;
        cancelButton.register();

        // OK is right-aligned: its right edge lands exactly 400 px right of setLeft(400).
        fOkButtonX = setLeft(400.0f) + 400.0f - okSprite.getWidthScaled();
        fButtonBaseY = setTop(250.0f) + 250.0f;
        okButton.setPosition(fOkButtonX, okSprite.getHeightScaled() / 2.0f + fButtonBaseY - 10.0f);
        okSprite.visible = true;
        okButton.register();

        // The slot border is shifted 60 px left of centre to leave room for the name and info text
        // on its right, and sits 12 px below the message.
        slotBorder.setPosition(400.0f - slotBorder.getWidthScaled() / 2.0f - 60.0f, messageText.getHeightScaled() + messageText.y + 12.0f);
        slotBorder.visible = true;

        itemNameText.setPosition(
                slotBorder.getWidthScaled() + slotBorder.x + 22.0f,
                slotBorder.y
        );
        itemNameText.setVisible(true);

        // Only x is final here; refreshItemInfo later moves this label down to the bottom of the
        // item name, keeping this x.
        itemInfoText.setPosition(
                slotBorder.getWidthScaled() + slotBorder.x + 8.0f,
                itemNameText.y
        );

        // The track's x is fixed at 250 rather than derived from the dialog edge.
        scrollBar.track.setPosition(
                250.0f,
                slotBorder.getHeightScaled() + slotBorder.y + 10.0f
        );
        scrollBar.track.visible = true;
        // The page count equals amount, so currentPage is what onCreate later applies.
        scrollBar.setPageCount(amount);
        scrollBar.attachElements();

        // Vertically centres the label against the thumb. For example, a 40 px thumb and a 24 px
        // label put the text 8 px below the track's top.
        quantityText.setPosition(
                scrollBar.track.x - 10.0f,
                (scrollBar.thumb.getHeightScaled() - quantityText.getHeightScaled()) * 0.5f + scrollBar.track.y
        );
        quantityText.visible = true;

        // The max label sits past the right end of the track, 94 px beyond trackWidth.
        maxQuantityText.setText("" + amount);
        maxQuantityText.setPosition(
                scrollBar.track.x + scrollBar.trackWidth + 94.0f,
                (scrollBar.thumb.getHeightScaled() - maxQuantityText.getHeightScaled()) * 0.5f + scrollBar.track.y
        );
        maxQuantityText.visible = true;

        // Clearing busy only after every element is placed and registered keeps the buttons inert
        // during layout.
        setBusy(false);

        // Starts the item display at index 1, matching the initial "1" shown by quantityText.
        refreshItemInfo(1);
    }

    @Override
    public final void onShow() {
        setBusy(true);
        InventoryScene.instance.panel.setDialogOpen(true);
        InventoryScene.instance.menu.setEnabled(false);
        InventoryScene.instance.menu.setTouchEnabled(false);
        InventoryScene.instance.panel.screen.setTouchEnabled(false);
        active = false;
    }

    /**
     * iIndex is passed only to the icon; name and info depend only on the item in the highlighted
     * slot.
     */
    public final void refreshItemInfo(final int iIndex) {
        final InventoryItem item;
        final TextLabel itemInfoText;

        item = InventoryParameter.instance.getActiveItems().get(InventoryParameter.instance.highlightedInventorySlotIndex);

        // For an empty slot nothing is updated, so the icon, name and info keep whatever they last
        // showed.
        if (item != null) {
            itemIcon.setItem(item.getInventoryType(), iIndex);
            itemNameText.setText(item.getItemName(false));

            itemInfoText = this.itemInfoText;
            itemInfoText.visible = true;
            // The info label moves down to the bottom of the scaled item name, which depends on
            // the name just set, so setText must come first.
            itemInfoText.setPosition(
                    itemInfoText.x,
                    itemNameText.getHeightScaled() + itemNameText.y
            );

            // Items whose type shows quality get a formatted line of category and quality;
            // Locale.ENGLISH fixes how the formatter renders numbers regardless of the device
            // locale.
            if (item.getInventoryType().showItemQuality()) {
                itemInfoText.setText(
                        String.format(
                                Locale.ENGLISH,
                                GameHelper.getStringResource(R.string.inv_item_info_quality),
                                item.getInventoryCategoryName(),
                                item.getQuality()
                        )
                );
            }
            else {
                itemInfoText.setText(item.getInventoryCategoryName());
            }
        }
    }

    /**
     * Tears down the dialog's entities: each is detached from its parent before being disposed,
     * the scroll bar is reset first, and the buttons and icon are disposed without a separate
     * detach here.
     */
    @Override
    public final void updateLayout() {
        scrollBar.reset();
        maxQuantityText.detachSelf();
        maxQuantityText.dispose();
        quantityText.detachSelf();
        quantityText.dispose();
        itemInfoText.detachSelf();
        itemInfoText.dispose();
        itemNameText.detachSelf();
        itemNameText.dispose();
        itemIcon.dispose();
        slotBorder.detachSelf();
        slotBorder.dispose();
        cancelButton.dispose();
        okButton.dispose();
        messageText.detachSelf();
        messageText.dispose();
        titleText.detachSelf();
        titleText.dispose();
        headerBox.detachSelf();
        headerBox.dispose();
    }
}
