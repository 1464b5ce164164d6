package app.callbacks2;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;

import java.util.ArrayList;
import java.util.Iterator;

import app.battle.control.SlotGrid;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import app.text.GameHelper;
import app.ui.SceneInputHandler;
import app.ui.ClampedShakeSprite;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab;

/**
 * Inventory grid holding a fixed pool of 132 slots. Only the first getMaxSlots() of them take part
 * in touch and layout, so getMaxSlots() must never exceed 132.
 */
public final class InventoryGridScreen extends InventoryTab {

    public static void updateNavigation(final boolean visible) {
        InventoryOverlayScene.sceneInstance.inputHandler.reset();
        if (visible) {
            // more than 24 slots do not fit on one screen
            if (InventoryParameter.instance.getMaxSlots() > 24) {
                InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
                InventoryOverlayScene.sceneInstance.inputHandler.scrollEnabled = true;
                InventoryOverlayScene.sceneInstance.inputHandler.locked = false;
            }
            else {
                InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
                InventoryOverlayScene.sceneInstance.inputHandler.scrollEnabled = false;
            }
        }
        else {
            InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
            InventoryOverlayScene.sceneInstance.inputHandler.scrollEnabled = false;
        }
    }

    public SlotGrid grid;
    /** The item detail dialog over the sack; null while none is open (the back key checks it). */
    public inventoryui.InventoryDialog detailDialog;
    /** The sack tab's description overlay state (open/locked; InventoryController closes it on a screen change). */
    public final entities.Entity overlay = new entities.Entity();
    public ArrayList slots;
    public shape.RectangleSprite backdrop;
    public sprite.Sprite highlight;
    /**
     * The item tooltip panel a grid slot's touch area places next to the cursor (MixGameSlotTouchArea
     * type 4). Nothing in the tree builds one (nor that touch area): null until set.
     */
    public app.inventory.InventoryPanel inventoryPanel;
    public scene.Scene scene;
    public ZOrderEntityGroup container;

    /** The right info pane's parts (InfoPane: the art and layout are lost; they hold their state, attached nowhere). */
    public final InfoPane.Icon headerIcon = new InfoPane.Icon();
    public final InfoPane.Token tokenSprite = new InfoPane.Token();
    public final InfoPane.Text titleText = new InfoPane.Text();
    public final InfoPane.Text descriptionEntity = new InfoPane.Text();
    public final entity.Entity hostileIcon = new entity.Entity();
    public final entity.Entity portalIcon = new entity.Entity();
    public final InfoPane.Text hostileInfo = new InfoPane.Text();
    /**
     * The pane's two buttons (built in build on actionButtonPanel): rightButton is the item-action button
     * (variant 0: USE, EQUIP, READ, TAKE ... and the map's TRAVEL), leftButton the discard button (variant 1).
     */
    public InventoryButtonHandler leftButton;
    public InventoryButtonHandler rightButton;
    public entity.Entity actionButtonPanel;
    public final InfoPane.Icon currentMedalIcon = new InfoPane.Icon();
    public final InfoPane.Icon nextMedalIcon = new InfoPane.Icon();
    public final InfoPane.LevelBar levelBar = new InfoPane.LevelBar();

    @Override
    public final void build(final scene.Scene scene, final entity.EventData eventData, final scene.SceneContext engine) {
        this.scene = scene;
        scene.attachChild(this.container = new ZOrderEntityGroup());
        final region.TextureRegion slotTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER);
        (this.grid = new SlotGrid(slotTexture.texture, 132, engine, 8)).childrenIgnoreUpdate = true;
        this.grid.cullingEnabled = true;
        this.slots = new ArrayList(132);
        for (int i = 0; i < 132; ++i) {
            final sprite.Sprite border = new sprite.Sprite(InventorySlot.slotX(i), InventorySlot.slotY(i), slotTexture, engine);
            border.childrenIgnoreUpdate = true;
            border.setScaleCenter(0.0f, 0.0f);
            border.setScale(CommonUtils.scale);
            this.grid.addSprite(border);
            this.slots.add(new InventorySlot(i, engine));
        }
        this.container.attachChild(this.grid);
        // backdrop behind the six-slot row
        (this.backdrop = new shape.RectangleSprite(CommonUtils.offsetX, CommonUtils.scale * 80.0f, 6 * 81.0f * CommonUtils.scale + CommonUtils.offsetX, CommonUtils.scale * 81.0f, engine)).blendFunctionSource = 770;
        this.backdrop.blendFunctionDestination = 771;
        this.backdrop.setAlpha(0.2f);
        this.backdrop.setColor(0.8392157f, 0.54901963f, 0.36862746f);
        this.container.attachChild(this.backdrop);
        (this.highlight = new sprite.Sprite(0.0f, 0.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HIGHLIGHT), engine)).setScaleCenter(0.0f, 0.0f);
        this.highlight.setScale(CommonUtils.scale);
        this.highlight.ignoreUpdate = true;
        this.container.attachChild(this.highlight);
        // Every slot gets the same layer and overlay, which registerTouch and unregisterTouch
        // later read.
        for (int j = 0; j < 132; ++j) {
            final InventorySlot inventorySlot = (InventorySlot) this.slots.get(j);
            inventorySlot.layer = this.container;
            inventorySlot.overlay = this.scene;
            inventorySlot.attachTo(this.container);
        }
        // The item-action pane right of the grid, on the inventory's fixed layer (the map pans the camera): its art
        // and layout are lost, so a plain entity holds the two buttons where the handler's constructor places them.
        final com.torrono.beyondcode.brinolin.inventory.InventoryController inventory = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance;
        inventory.layers.attachChild(this.actionButtonPanel = new entity.Entity(CommonUtils.offsetX + 6 * 81.0f * CommonUtils.scale, 80.0f * CommonUtils.scale));
        this.actionButtonPanel.setScaleCenter(0.0f, 0.0f);
        this.actionButtonPanel.setScale(CommonUtils.scale);
        (this.rightButton = new InventoryButtonHandler(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), inventory.root, engine, 0)).attachTo(this.actionButtonPanel);
        (this.leftButton = new InventoryButtonHandler(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), inventory.root, engine, 1)).attachTo(this.actionButtonPanel);
        inventory.root.attachChild(this.amountDialog = new SelectAmountDialog(inventory.root, engine));
        // The grid starts hidden with touch unregistered.
        this.hide();
    }

    @Override
    public final void show(final InventoryScreenType inventoryScene) {
        // Slots are cleared first, so any slot beyond activeItems ends up empty rather than
        // keeping a stale item.
        this.prepareLayout();
        // The backdrop is visible only on the SACK screen.
        this.backdrop.visible = inventoryScene.equals(InventoryScreenType.SACK);
        final ArrayList activeItems = InventoryParameter.instance.getActiveItems();
        for (int i = 0; i < this.slots.size(); ++i) {
            final InventorySlot inventorySlot = (InventorySlot) this.slots.get(i);
            inventorySlot.itemType = null;
            inventorySlot.updateDisplay();
            if (activeItems != null && i < activeItems.size()) { // the MAP screen has no items (getItemsForScreen)
                inventorySlot.refreshItem();
            }
            else {
                inventorySlot.itemType = null;
                inventorySlot.updateDisplay();
            }
        }
        // No item chosen yet: no action and no discard (on MAP, MapInfoTab.updateMapInfo types them for a place).
        if (inventoryScene != InventoryScreenType.MAP) {
            this.rightButton.setButtonType(null);
            this.leftButton.setButtonType(CommonButtonType.DISABLED);
        }
        this.actionButtonPanel.visible = true;
        this.rightButton.register();
        this.leftButton.register();
        updateNavigation(true);
    }

    @Override
    public final void onHide() {
        this.container.setPosition(-2.14748365E9f, -2.14748365E9f);
        this.container.visible = false;
        this.refreshAll(false);
        updateNavigation(false);
        // The pane also serves the map (MapInfoTab.updateMapInfo), which hides the grid but keeps the pane.
        if (InventoryParameter.instance.activeInventoryScreenType != InventoryScreenType.MAP) {
            this.actionButtonPanel.visible = false;
            this.rightButton.unregister();
            this.leftButton.unregister();
        }
    }

    @Override
    public final void release() {
        this.backdrop.detachSelf();
        this.backdrop.dispose();
        this.backdrop = null;
        this.grid.v();
        this.grid.a();
        // Slots are removed from the end so removals never shift the indexes still to visit.
        for (int i = this.slots.size() - 1; i >= 0; --i) {
            ((InventorySlot) this.slots.remove(i)).release();
        }
        this.slots = null;
        this.highlight.detachSelf();
        this.highlight.dispose();
        this.highlight = null;
        this.rightButton.release();
        this.leftButton.release();
        this.actionButtonPanel.detachSelf();
        this.amountDialog.detachSelf();
        this.container.detachSelf();
        this.container.dispose();
        this.container = null;
    }

    public InventoryGridScreen(final int mode) {
        super(mode);
    }

    public final void refreshSlot(final int index) {
        ((InventorySlot) this.slots.get(index)).refreshItem();
    }

    /** refreshSlots under the name the sack's list refresh calls it by (app.callback3.MultiCallback kind 6). */
    public final void refresh() {
        this.refreshSlots();
    }

    /** Puts the highlight back on the stored highlighted slot (after a list refresh). */
    public final void updateCursor() {
        this.moveHighlight(InventoryParameter.instance.highlightedInventorySlotIndex);
    }

    public final void refreshSlots() {
        // Covers only unlocked slots. Any armed slot is disarmed and snapped back to its own
        // index.
        for (int i = 0; i < InventoryParameter.instance.getMaxSlots(); ++i) {
            final InventorySlot inventorySlot = (InventorySlot) this.slots.get(i);
            inventorySlot.refreshItem();
            if (inventorySlot.armed) {
                inventorySlot.armed = false;
                inventorySlot.flashing = false;
                inventorySlot.flashTimer = 0.0f;
                inventorySlot.snapToSlot(inventorySlot.slotIndex);
            }
        }
    }

    public final void prepareLayout() {
        final ClampedShakeSprite activityData = GameHelper.getActivityData();
        final int maxSlots = InventoryParameter.instance.getMaxSlots();
        this.container.setPosition(0.0f, 0.0f);
        this.container.visible = true;
        for (int i = 0; i < maxSlots; ++i) {
            final InventorySlot inventorySlot = (InventorySlot) this.slots.get(i);
            inventorySlot.registerTouch(inventorySlot.overlay);
        }
        // six slots per row, each row 81 units high
        activityData.setBounds(0.0f, 0.0f, CommonUtils.screenWidth, (142.0f + (int)Math.ceil(maxSlots / 6.0f) * 81.0f) * CommonUtils.scale);
        activityData.clampEnabled = true;
        activityData.setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
        activityData.chaseEntity = null;
        // Input starts reset. Scrolling is unlocked only when more than four rows exist.
        InventoryOverlayScene.sceneInstance.inputHandler.reset();
        if (maxSlots > 24) {
            InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
            InventoryOverlayScene.sceneInstance.inputHandler.locked = false;
        }
        else {
            InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
        }
    }

    /** The slot the highlight is on (the amount dialog's transfer acts on it). */
    public static final class Cursor {
        public int index;
    }

    public final Cursor cursor = new Cursor();

    /** Slots take touches or not (refreshAll), under the name the amount dialog calls it by. */
    public final void setTouchEnabled(final boolean enabled) {
        this.refreshAll(enabled);
    }

    /**
     * Throws away amount of the highlighted item (the amount dialog in discard mode): a stack
     * loses that many, an item that does not stack is gone; an empty slot is cleared.
     */
    public final void discard(final int amount) {
        final java.util.ArrayList<com.torrono.beyondcode.brinolin.inventory.InventoryItem> items = InventoryParameter.instance.getActiveItems();
        final int index = InventoryParameter.instance.highlightedInventorySlotIndex;
        if (items == null || index < 0 || index >= items.size() || items.get(index) == null) {
            return;
        }
        final com.torrono.beyondcode.brinolin.inventory.InventoryItem item = items.get(index);
        if (item.getInventoryType().isStackable()) {
            item.consumeAmount(amount);
            if (item.getAmount() <= 0) {
                items.set(index, null);
            }
        } else {
            items.set(index, null);
        }
        this.refreshSlots();
        this.showItemDetails(index, true);
    }

    /**
     * The amount dialog the item-action buttons (InventoryButtonHandler) open for more than one (built in build).
     */
    public SelectAmountDialog amountDialog;
    /** Set by the item-action buttons when an action could not be done (fail sound played). */
    public boolean actionFailed;

    /**
     * Shows the item of the slot again after an action changed it (equip, unequip): the slot is redrawn and
     * selected, and the pane's buttons take the item's actions. The tree lost the pane's texts.
     */
    public final void showItemDetails(final int index, final boolean highlightVisible) {
        this.refreshSlot(index);
        this.selectSlot(index, highlightVisible);
        // The pane's buttons for the item (the lost pane's choice, in its plainest form): the item's own action
        // for the caller, read for a book or a map (a quest item, which has no action of its own), place from the
        // sack into a container, buy from a merchant.
        final com.torrono.beyondcode.brinolin.inventory.InventoryItem item = InventoryParameter.instance.getActiveItems().get(index);
        final com.torrono.beyondcode.brinolin.inventory.InventoryCallerType caller = InventoryParameter.instance.inventoryCallerType;
        final InventoryScreenType screen = InventoryParameter.instance.activeInventoryScreenType;
        CommonButtonType action = item == null ? null : item.getActionButtonType(caller);
        if (action == CommonButtonType.USE && com.torrono.beyondcode.brinolin.book.booktype.BookType.getBookType(item.getInventoryType()) != null || action == null && item != null && item.getInventoryType().getStageTypeAssociation() != null) {
            action = CommonButtonType.READ;
        } else if (action == CommonButtonType.TAKE && screen == InventoryScreenType.SACK) {
            action = CommonButtonType.PLACE;
        } else if (action == CommonButtonType.SELL && screen == InventoryScreenType.MERCHANT) {
            action = CommonButtonType.BUY;
        }
        this.rightButton.setButtonType(action);
        this.leftButton.setButtonType(item != null && screen == InventoryScreenType.SACK && item.canDiscard(caller) ? CommonButtonType.DISCARD : CommonButtonType.DISABLED);
    }

    /**
     * Does the item-action button's action on amount of the highlighted item (InventoryButtonHandler, after
     * getMaxUseAmount allowed it): USE hands the slot and amount to the scene the inventory returns to, which
     * uses it (SceneExitCallback: Event001 on a stage, EventD02 in a dungeon, the battle's and the mix game's
     * return read useInventorySlotIndex/Amount); TAKE and PLACE move it to the other side (moveItem); BUY and
     * SELL trade with the merchant. BASKET leaves for the fish basket.
     */
    public final void performAction(final com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType type, final int amount) {
        final int index = InventoryParameter.instance.highlightedInventorySlotIndex;
        switch (type) {
            case USE:
                InventoryParameter.instance.useInventorySlotIndex = index;
                InventoryParameter.instance.useInventorySlotAmount = amount;
                app.inventory.InventoryScene.instance.restoreReturnScene();
                return;
            case BASKET:
                // The sack's basket button: the inventory fades out into the fish basket (FishBasketCallback), whose return comes back here.
                app.inventory.InventoryScene.instance.inventoryLayer.fadeScreen(false, org.andengine.util.color.Color.b, new app.inventory.FishBasketCallback(com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK));
                return;
            case TAKE:
            case PLACE:
                this.moveItem(index, amount);
                break;
            case BUY: {
                // The merchant's trade (lost; the least that works, from the merchant's own prices; getMaxUseAmount
                // checked funds and room): BUY pays the merchant's price and moves its stock into the sack; the
                // event that opened the merchant hears 'p' (purchase) on the return (vendorStatus).
                final InventoryParameter params = InventoryParameter.instance;
                final int price = com.torrono.beyondcode.brinolin.save.GeneralParameter.current.merchantInventory.merchants.get(params.activeMerchant).getSellInventoryItemPrice(index, params.activeCurrencyType) * amount;
                if (price <= params.activeCurrencyType.getAmount() && InventoryParameter.transferItem(index, amount, params.getActiveItems(), com.torrono.beyondcode.brinolin.save.GeneralParameter.current.inventoryItems)) {
                    params.activeCurrencyType.reduceAmount(price);
                    params.vendorStatus = 'p';
                }
                this.refreshSlots();
                break;
            }
            case SELL:
                // SELL (the sack's side): the merchant pays its buy price for the item (in gold), the item leaves the sack.
                InventoryParameter.instance.activeCurrencyType.addAmount(com.torrono.beyondcode.brinolin.save.GeneralParameter.current.merchantInventory.merchants.get(InventoryParameter.instance.activeMerchant).getBuyInventoryItemPrice(InventoryParameter.instance.getActiveItems().get(index).getPrice(InventoryParameter.instance.activeCurrencyType) * amount));
                this.discard(amount);
                return;
            default:
                break;
        }
        // the pane shows what is left in the slot
        this.showItemDetails(index, true);
    }

    /** The amount dialog's confirm: the item-action button's action with the chosen amount. */
    public final void transfer(final int slotIndex, final int amount) {
        this.performAction(this.rightButton.buttonType, amount);
    }

    /**
     * Moves amount of the item in the slot to the other side of the open inventory (TAKE, PLACE):
     * from the sack into the container the other tab shows (stash, bookshelf,
     * chest), or from that container into the sack. A merchant's side is a trade with gold (performAction
     * BUY, SELL), so no merchant transfer is made here.
     */
    public final void moveItem(final int slotIndex, final int amount) {
        final InventoryParameter params = InventoryParameter.instance;
        final InventoryScreenType from = params.activeInventoryScreenType;
        InventoryScreenType to = InventoryScreenType.SACK;
        if (from == InventoryScreenType.SACK) {
            to = null;
            final com.torrono.beyondcode.brinolin.inventory.InventoryController controller = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance;
            if (controller != null && controller.slots != null) {
                for (final com.torrono.beyondcode.brinolin.common.TabBinding slot : controller.slots) {
                    if (slot != null && slot.screenType != null && slot.screenType != InventoryScreenType.SACK) {
                        to = slot.screenType;
                        break;
                    }
                }
            }
        }
        if (from == null || to == null || from == to || from == InventoryScreenType.MERCHANT || to == InventoryScreenType.MERCHANT) {
            return;
        }
        final java.util.ArrayList<com.torrono.beyondcode.brinolin.inventory.InventoryItem> source = params.getItemsForScreen(from, params.inventoryCallerType);
        final java.util.ArrayList<com.torrono.beyondcode.brinolin.inventory.InventoryItem> destination = params.getItemsForScreen(to, params.inventoryCallerType);
        if (source == null || destination == null || slotIndex < 0 || slotIndex >= source.size() || source.get(slotIndex) == null) {
            return;
        }
        if (InventoryParameter.transferItem(slotIndex, amount, source, destination)) {
            this.refreshSlots();
        }
    }

    public final void moveHighlight(final int highlightedSlotIndex) {
        this.cursor.index = highlightedSlotIndex;
        this.highlight.visible = true;
        // The highlight and the stored index are always updated together.
        this.highlight.setPosition(InventorySlot.slotX(highlightedSlotIndex), InventorySlot.slotY(highlightedSlotIndex));
        InventoryParameter.instance.highlightedInventorySlotIndex = highlightedSlotIndex;
    }

    /**
     * Selects a slot: moves the highlight onto it (and stores it as the highlighted slot index) and shows it.
     */
    public final void selectSlot(final int index) {
        this.selectSlot(index, true);
    }

    /**
     * Moves the highlight onto the slot and stores its index; highlightVisible says whether the highlight is
     * shown (the callers re-select the stored slot after a list refresh).
     */
    public final void selectSlot(final int index, final boolean highlightVisible) {
        this.moveHighlight(index);
        this.highlight.visible = highlightVisible;
    }

    public final void refreshAll(final boolean enabled) {
        // Touch is enabled only on the unlocked slots and disabled on all 132.
        final Iterator<InventorySlot> iterator = this.slots.iterator();
        while (iterator.hasNext()) {
            final InventorySlot inventorySlot = iterator.next();
            if (enabled && inventorySlot.slotIndex < InventoryParameter.instance.getMaxSlots()) {
                inventorySlot.registerTouch(inventorySlot.overlay);
            }
            else {
                inventorySlot.unregisterTouch(inventorySlot.overlay);
            }
        }
        InventoryOverlayScene.sceneInstance.inputHandler.reset();
        final SceneInputHandler inputHandler = InventoryOverlayScene.sceneInstance.inputHandler;
        // Input starts locked and is unlocked only when touch is enabled and there are more than
        // 24 slots.
        inputHandler.locked = true;
        inputHandler.scrollEnabled = true;
        if (enabled) {
            if (InventoryParameter.instance.getMaxSlots() > 24) {
                InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
                InventoryOverlayScene.sceneInstance.inputHandler.locked = false;
            }
            else {
                InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
            }
        }
        else {
            inputHandler.disableScrolling();
        }
    }
}
