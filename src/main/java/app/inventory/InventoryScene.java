/*
 * Builds, switches and tears down the inventory screen on the shared InventoryController.instance
 * and the overlay scene held in this object. onStart reads
 * InventoryParameter.instance.inventoryCallerType several times to choose the top-bar tab slots,
 * the dialog line, the slide animators and the tab screens, then opens activeInventoryScreenType.
 * showScreen hides every tab screen that does not match the requested type, shows the one that
 * does and sets the overlay's input handler for it. restoreReturnScene gives control back to the
 * scene recorded in sceneToReturn, and exitToScene closes the tabs before a callback runs. onStop
 * disposes and clears what onStart built, so onStart must run again before the screen is reused.
 */
package app.inventory;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.CardExchangeListener;
import com.torrono.beyondcode.brinolin.utility.UtilityController;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleController;
import app.battle.control.BattleScene;
import app.battle.control.TaskRunnable;
import app.event.ActorStepCallback;
import app.fishing.ui.LoadingScene;
import app.garden.GameBootstrap;
import app.garden.GardenScene;
import app.stage.DungeonScene;
import game.GameContext;
import app.text.GameHelper;
import app.callbacks2.InventoryGridScreen;
import app.callbacks2.QuestListTab;
import app.callbacks2.StoreStatisticsPanel;
import app.ui.SceneInputHandler;
import app.ui.ZOrderEntityGroup;
import dortador.EventHandler;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.Scene;
import camera.Camera;
import entity.Entity;
import retrofit2.j_2;
import scene.SceneContext;
import fishing.ui.FishingHudButton;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;
import shape.RectangleSprite;
import scene.Scene;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class InventoryScene extends OrientationHandler
{
    /**
     * Static handle to the inventory scene; exitToScene reaches the controller through it rather
     * than through this object.
     */
    public static InventoryScene instance;
    /**
     * Set in onStart to InventoryController.instance; onStop, showScreen and assertTabsPresent go
     * through it, so they must not run before onStart.
     */
    public InventoryController inventoryLayer;
    /**
     * Overlay scene that receives the backdrop, the overlay rectangle and every tab screen created
     * in onStart.
     */
    public InventoryOverlayScene scene;
    public QuestListTab questTab;
    public StoreStatisticsPanel storeTab;
    public InventoryGridScreen sackTab;
    public MapSelectTab mapTab;
    public RectangleSprite overlay;
    /**
     * Scaled root entity under which the sack, quest, store and map tabs build their content;
     * onStop detaches, disposes and nulls it.
     */
    public Entity backdrop;
    /** Runs a posted listener's onStart then onComplete on the update thread (StageEventHandler 27/28: the sack's sort and list refresh). */
    public final InventoryTaskPoster updateHandler = new InventoryTaskPoster();
    /** The inventory's own textures (app.callback3.MultiCallback kind 4 loads them before show). */
    public final InventoryResources infoPanel = new InventoryResources();
    /** The item screen and the top bar as the amount dialog (SelectAmountDialog) locks and frees them. */
    public final SackPanel panel = new SackPanel();
    public final InventoryMenu menu = new InventoryMenu();

    /** Builds and opens the inventory (start: onStart once), under the name the loading task calls. */
    public final void show() {
        this.start();
    }

    /**
     * Looks up the item at a slot index in the active item list and calls setEffectItemPlace on
     * its inventory type. A null list or a null entry does nothing, but an index outside the
     * list's size throws IndexOutOfBoundsException from ArrayList.get, so callers must pass an
     * index within range.
     */
    public static void applyEffectItem(int slot) {
        final ArrayList<InventoryItem> currentItems = InventoryParameter.instance.getActiveItems();
        if (currentItems != null) {
            InventoryItem item = currentItems.get(slot);
            if (item != null) {
                item.getInventoryType().setEffectItemPlace();
            }
        }
    }

    @Override
    public final void onStart() {
        SceneContext engine = GameHelper.instance.engine.p;
        // The backdrop is placed at screenLeft and scaled from its top-left corner, so its
        // children lay out in unscaled units and are then scaled by CommonUtils.scale.
        this.backdrop = new Entity(com.torrono.beyondcode.brinolin.common.CommonUtils.screenLeft, 0.0f);
        this.backdrop.setScaleCenter(0.0f, 0.0f);
        this.backdrop.setScale(com.torrono.beyondcode.brinolin.common.CommonUtils.scale);
        this.scene.attachChild(this.backdrop);
        this.overlay = new RectangleSprite(-2147483648.0f, -2147483648.0f, 1.0f, 1.0f, engine);
        this.overlay.setRotation(0.0f);
        this.scene.attachChild(this.overlay);

        final InventoryController inventory = this.inventoryLayer = InventoryController.instance;
        SceneContext uiContext = GameHelper.instance.activity.engine.p;
        // A fresh root scene is made on every open; onStop disposes it and sets the field to null.
        inventory.root = new Scene();
        // The inventory's scene is the camera's touch layer while it is open (InventoryController.setTouchEnabled).
        inventory.touchHandler = inventory.root;
        inventory.root.backgroundEnabled = false;
        inventory.root.touchAreaBindingEnabled = true;
        // setBusy is set to false while the layer group and tile backdrop are built, then set to
        // true after them; keep both calls around that block.
        inventory.setBusy(false);
        inventory.layers = new ZOrderEntityGroup();
        inventory.root.attachChild(inventory.layers);
        inventory.tileBackdrop = new TileBackdrop(80.0f, false, inventory.layers, uiContext);
        inventory.setBusy(true);

        Rect topRect = new Rect(646, 5, 795, 75);
        TextureRegion topTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_TOP_BORDER);
        inventory.topBorder = new FishingHudButton(0.0f, 0.0f, topRect, topTexture, uiContext, 6);
        // The top border stretches to screenWidth minus 646 wide and to scale*80 minus 10 high.
        // For example, with screenWidth 1280 and scale 1.0 it is 634 by 70.
        inventory.topBorder.stretch(CommonUtils.screenWidth - 646.0f, CommonUtils.scale * 80.0f - 10.0f, 0.0f, 0.0f);
        inventory.topBorder.ignoreUpdate = true;
        inventory.topBorder.cullingEnabled = true;
        inventory.layers.attachChild(inventory.topBorder);

        // Both sizes are multiplied by the viewport scale, and the bar is then also scaled by
        // CommonUtils.scale from its top-left corner.
        float panelWidth = CommonUtils.screenWidth * CommonUtils.getViewportScale();
        float panelHeight = CommonUtils.getViewportScale() * 80.0f;
        inventory.scrollBar = new com.torrono.beyondcode.brinolin.battle.actor.ActionButton(inventory, panelWidth, panelHeight, uiContext, 15);
        inventory.scrollBar.setRotation(0.0f);
        inventory.scrollBar.setScaleCenter(0.0f, 0.0f);
        inventory.scrollBar.setScale(CommonUtils.scale);
        inventory.layers.attachChild(inventory.scrollBar);
        // tabLayer and scrollBar point to the same button, and the tab sprites below are attached
        // to it.
        inventory.tabLayer = inventory.scrollBar;

        // Five tab slots across the top bar; each one starts hidden until a screen type is assigned
        inventory.slots = new TabBinding[5];
        for (int i = 0; i < 5; i++) {
            // Tabs sit 98 units apart starting at x 10, so slots 0 to 4 sit at 10, 108, 206, 304
            // and 402.
            inventory.slots[i] = new TabBinding(inventory, i * 98 + 10, inventory.tabTextureRegion, inventory.root, uiContext);
            Entity tabSprite = inventory.slots[i].sprite;
            tabSprite.visible = false;
            inventory.scrollBar.attachChild(tabSprite);
        }

        TiledTextureRegion returnTexture = CommonAssets.getTiledTexture(CommonTiledType.RETURN_BUTTON);
        // The button's x is the screen width minus its scaled texture width, so its right edge
        // meets the screen edge. For example, with width 1280, texture width 100 and scale 1.0 the
        // button sits at x 1180.
        float returnX = CommonUtils.screenWidth - returnTexture.getWidth() * CommonUtils.scale;
        inventory.returnButton = new ActionButton(inventory, returnX, returnTexture, uiContext, 0);
        inventory.returnButton.setScaleCenter(0.0f, 0.0f);
        inventory.returnButton.setScale(CommonUtils.scale);
        inventory.returnButton.blendFunctionSource = 770;
        inventory.returnButton.blendFunctionDestination = 771;
        inventory.layers.attachChild(inventory.returnButton);

        inventory.dialogPanel = new TextDialogPanel(inventory.root, uiContext);
        inventory.root.attachChild(inventory.dialogPanel);

        // The first caller-type switch fills slot 0 (and sometimes slots 1 to 4) with screen types
        // and sets the dialog line. Slots left without a type stay hidden and are skipped when
        // touch areas are registered below.
        switch (InventoryParameter.instance.inventoryCallerType) {
            case STAGE_STORECHANGEDISPLAY:
            case MIXGAME_SELECTITEM:
            case UTILITY_CARDEXCHANGE:
            case GARDEN_SELECTITEM:
            case STAGE_SELECTTARGETINVENTORY:
            case FISHING_SELECT_BAIT:
            case FISHING_SELECT_FISHING_ROD:
            case BATTLE_WIN:
            case CHEST_GETITEM:
                inventory.slots[0].setScreenType(InventoryScreenType.SACK, true);
                // The inner switch only picks the dialog text. BATTLE_WIN and CHEST_GETITEM fall
                // to the default and get the clear-sack line.
                switch (InventoryParameter.instance.inventoryCallerType) {
                    case STAGE_STORECHANGEDISPLAY:
                        inventory.dialogPanel.setText(R.string.inv_dialog_stand_change_display);
                        break;
                    case MIXGAME_SELECTITEM:
                        inventory.dialogPanel.setText(R.string.inv_dialog_mixgame_select_item);
                        break;
                    case UTILITY_CARDEXCHANGE:
                        inventory.dialogPanel.setText(R.string.inv_dialog_utility_card_exchange);
                        break;
                    case GARDEN_SELECTITEM:
                        inventory.dialogPanel.setText(R.string.inv_dialog_garden_select_item);
                        break;
                    case STAGE_SELECTTARGETINVENTORY:
                        // The target-inventory picker shows the caller-supplied displayName
                        // instead of a string resource.
                        inventory.dialogPanel.setText(InventoryParameter.instance.displayName);
                        break;
                    case FISHING_SELECT_BAIT:
                        inventory.dialogPanel.setText(R.string.inv_dialog_fishing_select_bait);
                        break;
                    case FISHING_SELECT_FISHING_ROD:
                        inventory.dialogPanel.setText(R.string.inv_dialog_fishing_select_fishing_rod);
                        break;
                    default:
                        inventory.dialogPanel.setText(R.string.inv_dialog_clear_sack);
                        break;
                }
                break;
            case DUNGEON_MAPSELECT:
            case STAGE_MAPSELECT:
            case STAGE_FIGHTER_INQUIRER_MAPSELECT:
                inventory.slots[0].setScreenType(InventoryScreenType.MAP, true);
                // Only the plain stage and dungeon pickers get the map-select line; the
                // fighter-inquirer picker gets its own text.
                if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                        || InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT) {
                    inventory.dialogPanel.setText(R.string.inv_dialog_map_select);
                } else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
                    inventory.dialogPanel.setText(R.string.inv_dialog_fighter_inquirer_map_select);
                }
                break;
            // The stash, merchant and open-bookshelf callers set no dialog text here.
            case STAGE_OPENSTASH:
                inventory.slots[0].setScreenType(InventoryScreenType.STASH, true);
                inventory.slots[1].setScreenType(InventoryScreenType.SACK, false);
                break;
            case STAGE_BUYSELLMERCHANT:
                inventory.slots[0].setScreenType(InventoryScreenType.MERCHANT, true);
                // Merchants are looked up by activeMerchant. When that merchant's disableSellTab()
                // is true, slot 1 gets no screen type, so only the merchant tab is shown and
                // touchable.
                if (!GeneralParameter.current.merchantInventory.merchants.get(InventoryParameter.instance.activeMerchant)
                        .disableSellTab()) {
                    inventory.slots[1].setScreenType(InventoryScreenType.SACK, false);
                }
                break;
            case STAGE_OPENBOOKSHELF:
                inventory.slots[0].setScreenType(InventoryScreenType.BOOKSHELF, true);
                inventory.slots[1].setScreenType(InventoryScreenType.SACK, false);
                break;
            case STAGE_READBOOKSHELF:
            // Both bookshelf read modes show the bookshelf screen alone. The plain mode breaks out
            // after setting its fixed line, so the custom-shelf branch runs only for
            // STAGE_READCUSTOMBOOKSHELF.
            case STAGE_READCUSTOMBOOKSHELF:
                inventory.slots[0].setScreenType(InventoryScreenType.BOOKSHELF, true);
                if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_READBOOKSHELF) {
                    inventory.dialogPanel.setText(R.string.inv_dialog_read_bookshelf);
                    break;
                }
                if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_READCUSTOMBOOKSHELF) {
                    // activeBookshelf is read here but is not used afterwards in this method.
                    int activeBookshelf = InventoryParameter.instance.activeBookshelf;
                    // Custom bookshelves show one of four random descriptions
                    String description;
                    // Results 0 to 3 each pick one of the four description strings. Any other
                    // value from randomInt would leave the dialog text empty.
                    switch (CommonUtils.randomInt(0, 3)) {
                        case 0:
                            description = GameHelper.getStringResource(R.string.inv_dialog_bookshelf_desc_01);
                            break;
                        case 1:
                            description = GameHelper.getStringResource(R.string.inv_dialog_bookshelf_desc_02);
                            break;
                        case 2:
                            description = GameHelper.getStringResource(R.string.inv_dialog_bookshelf_desc_03);
                            break;
                        case 3:
                            description = GameHelper.getStringResource(R.string.inv_dialog_bookshelf_desc_04);
                            break;
                        default:
                            description = "";
                            break;
                    }
                    inventory.dialogPanel.setText(description);
                }
                break;
            case STAGE_FIGHTER_INQUIRER_OPENCHEST:
                inventory.slots[0].setScreenType(InventoryScreenType.FIGHTER_INQUIRER_CHEST, true);
                inventory.slots[1].setScreenType(InventoryScreenType.SACK, false);
                inventory.dialogPanel.setText(R.string.inv_dialog_fighter_inquirer_open_chest);
                break;
            default:
                // The default layout depends on the store flag. When the store is unlocked it uses
                // all five slots: STATS, SACK, STORE, QUEST, SYSTEM. When it is locked it uses
                // four: STATS, SACK, QUEST, SYSTEM, and slot 4 stays hidden with no screen type.
                inventory.slots[0].setScreenType(InventoryScreenType.STATS, true);
                inventory.slots[1].setScreenType(InventoryScreenType.SACK, false);
                if (QuestFlagManager.QuestFlagBooleanType.STORE_IsStoreTabUnlocked.getValue()) {
                    inventory.slots[2].setScreenType(InventoryScreenType.STORE, true);
                    inventory.slots[3].setScreenType(InventoryScreenType.QUEST, false);
                    inventory.slots[4].setScreenType(InventoryScreenType.SYSTEM, true);
                    break;
                }
                inventory.slots[2].setScreenType(InventoryScreenType.QUEST, true);
                inventory.slots[3].setScreenType(InventoryScreenType.SYSTEM, false);
                break;
        }
        // Only slots that got a screen type become touchable. For example, in a picker mode only
        // slot 0 is registered on its scene.
        for (TabBinding slot : inventory.slots) {
            if (slot.screenType != null) {
                slot.scene.registerTouchArea(slot.sprite);
            }
        }
        inventory.root.registerTouchArea(inventory.returnButton);
        inventory.root.registerTouchArea(inventory.scrollBar);

        TextureRegion bottomTexture = CommonAssets.getTexture(CommonTextureType.INVENTORY_BOTTOM_BORDER);
        // The bottom border starts scale*62 above the screen bottom and is scale*62 high, so it
        // ends exactly at the bottom edge. With height 720 and scale 1.0 it spans y 658 to 720.
        float bottomY = CommonUtils.screenHeight - CommonUtils.scale * 62.0f;
        Rect bottomRect = new Rect(646, 5, 795, 75);
        inventory.bottomBorder = new FishingHudButton(0.0f, bottomY, bottomRect, bottomTexture, uiContext, 7);
        inventory.bottomBorder.stretch(CommonUtils.screenWidth - 646.0f, CommonUtils.scale * 62.0f, 2.0f, 2.0f);
        inventory.bottomBorder.ignoreUpdate = true;
        inventory.layers.attachChild(inventory.bottomBorder);

        // overlayGroup is placed and scaled like the backdrop, and each slide animator created
        // below is attached to it on the inventory root.
        inventory.overlayGroup = new Entity(CommonUtils.screenLeft, 0.0f);
        inventory.overlayGroup.setScaleCenter(0.0f, 0.0f);
        inventory.overlayGroup.setScale(CommonUtils.scale);
        inventory.root.attachChild(inventory.overlayGroup);

        // Every listed caller type gets only the stash animator. The default (full menu) gets
        // sack, stash, quest and system animators, plus the store animator when the store is
        // unlocked. The bookshelf animator is not created on either path.
        switch (InventoryParameter.instance.inventoryCallerType) {
            case STAGE_STORECHANGEDISPLAY:
            case MIXGAME_SELECTITEM:
            case UTILITY_CARDEXCHANGE:
            case GARDEN_SELECTITEM:
            case STAGE_SELECTTARGETINVENTORY:
            case FISHING_SELECT_BAIT:
            case FISHING_SELECT_FISHING_ROD:
            case BATTLE_WIN:
            case CHEST_GETITEM:
            case DUNGEON_MAPSELECT:
            case STAGE_MAPSELECT:
            case STAGE_FIGHTER_INQUIRER_MAPSELECT:
            case STAGE_OPENSTASH:
            case STAGE_BUYSELLMERCHANT:
            case STAGE_OPENBOOKSHELF:
            case STAGE_READBOOKSHELF:
            case STAGE_READCUSTOMBOOKSHELF:
            case STAGE_FIGHTER_INQUIRER_OPENCHEST:
                inventory.stashAnimator.create(inventory.root, inventory.overlayGroup, uiContext);
                break;
            default:
                inventory.sackAnimator.create(inventory.root, inventory.overlayGroup, uiContext);
                inventory.stashAnimator.create(inventory.root, inventory.overlayGroup, uiContext);
                inventory.questAnimator.create(inventory.root, inventory.overlayGroup, uiContext);
                if (QuestFlagManager.QuestFlagBooleanType.STORE_IsStoreTabUnlocked.getValue()) {
                    inventory.storeAnimator.create(inventory.root, inventory.overlayGroup, uiContext);
                }
                inventory.systemAnimator.create(inventory.root, inventory.overlayGroup, uiContext);
                break;
        }

        // These are built after the tab layers, so the dialog box, effect button and fade
        // rectangle are attached to the root later and sit above them; the fade rectangle is added
        // last and covers the whole screen.
        inventory.descriptionPanel = new ItemDescriptionPanel(inventory.root, uiContext);
        inventory.dialogBox = new DialogBox(400.0f, 350.0f, inventory.root, uiContext);
        inventory.root.attachChild(inventory.dialogBox);
        inventory.effectButton = new ActionButton2(uiContext);
        inventory.root.attachChild(inventory.effectButton);
        inventory.fadeRect = new FadeRectangle(0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, uiContext);
        inventory.root.attachChild(inventory.fadeRect);

        // Creates the tab screens for the caller type. Every group uses the sack tab (the map pickers
        // for the map's info pane). The store tab is only created when it is unlocked, matching the slot layout
        // above.
        switch (InventoryParameter.instance.inventoryCallerType) {
            case BATTLE_WIN:
            case CHEST_GETITEM:
            case MIXGAME_SELECTITEM:
            case STAGE_STORECHANGEDISPLAY:
            case GARDEN_SELECTITEM:
            case STAGE_SELECTTARGETINVENTORY:
            case UTILITY_CARDEXCHANGE:
            case FISHING_SELECT_BAIT:
            case FISHING_SELECT_FISHING_ROD:
                // Picker callers get only the sack tab; the quest, store and map tabs are not
                // created for them.
                this.sackTab.create(this.scene, this.backdrop, engine);
                break;
            case DUNGEON_MAPSELECT:
            case STAGE_MAPSELECT:
            case STAGE_FIGHTER_INQUIRER_MAPSELECT:
                this.mapTab.create(this.scene, this.backdrop, engine);
                // the map's info pane (MapInfoTab.updateMapInfo: title, TRAVEL button) is the sack tab's: shown with MAP
                this.sackTab.create(this.scene, this.backdrop, engine);
                break;
            case STAGE_OPENSTASH:
            case STAGE_BUYSELLMERCHANT:
            case STAGE_OPENBOOKSHELF:
            case STAGE_READBOOKSHELF:
            case STAGE_READCUSTOMBOOKSHELF:
            case STAGE_FIGHTER_INQUIRER_OPENCHEST:
                this.sackTab.create(this.scene, this.backdrop, engine);
                break;
            default:
                this.sackTab.create(this.scene, this.backdrop, engine);
                if (QuestFlagManager.QuestFlagBooleanType.STORE_IsStoreTabUnlocked.getValue()) {
                    // Creating the store tab only under the unlock flag keeps it in step with the
                    // STORE slot and store animator set up above.
                    this.storeTab.create(this.scene, this.backdrop, engine);
                }
                this.questTab.create(this.scene, this.backdrop, engine);
                break;
        }
        // showScreen shows the tab screen for the active type, and openScreen then opens that type
        // on the controller.
        this.showScreen(com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.activeInventoryScreenType);
        this.inventoryLayer.openScreen(com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.activeInventoryScreenType, true, false);
        // The final task is queued through runOnLoad with this scene and kind 27 rather than run
        // here.
        this.inventoryLayer.runOnLoad(new j_2(this, 27), false);
    }

    @Override
    public final void onStop() {
        // All four tab screens are destroyed here, even in caller modes where onStart created only
        // some of them.
        this.sackTab.destroy();
        this.questTab.destroy();
        this.storeTab.destroy();
        this.mapTab.destroy();
        this.inventoryLayer.effectButton.detach();
        this.inventoryLayer.effectButton.dispose();
        this.inventoryLayer.effectButton = null;
        this.inventoryLayer.descriptionPanel.dispose();
        this.inventoryLayer.descriptionPanel = null;
        // All six animators are destroyed here, including kinds that onStart did not create for
        // the current caller type.
        this.inventoryLayer.sackAnimator.destroy();
        this.inventoryLayer.stashAnimator.destroy();
        this.inventoryLayer.questAnimator.destroy();
        this.inventoryLayer.bookshelfAnimator.destroy();
        this.inventoryLayer.storeAnimator.destroy();
        this.inventoryLayer.systemAnimator.destroy();
        this.inventoryLayer.bottomBorder.detach();
        this.inventoryLayer.bottomBorder.dispose();
        this.inventoryLayer.returnButton.detach();
        this.inventoryLayer.returnButton.dispose();
        int i = 0;
        // Each slot's sprite is unregistered from its scene before its label and sprite are
        // detached and disposed, then the slot entry is nulled. This loop covers all five slots,
        // including those that were never registered.
        while (i < this.inventoryLayer.slots.length) {
            TabBinding slot = this.inventoryLayer.slots[i];
            slot.scene.unregisterTouchArea(slot.sprite);
            slot = this.inventoryLayer.slots[i];
            slot.label.detachSelf();
            slot.label.dispose();
            slot.sprite.detach();
            slot.sprite.dispose();
            this.inventoryLayer.slots[i] = null;
            i++;
        }
        this.inventoryLayer.slots = null;
        this.inventoryLayer.topBorder.detach();
        this.inventoryLayer.topBorder.dispose();
        this.inventoryLayer.topBorder = null;
        this.inventoryLayer.scrollBar.detach();
        this.inventoryLayer.scrollBar.dispose();
        this.inventoryLayer.scrollBar = null;
        this.inventoryLayer.overlayGroup.detach();
        this.inventoryLayer.overlayGroup.dispose();
        this.inventoryLayer.overlayGroup = null;
        this.inventoryLayer.dialogBox.dispose();
        this.inventoryLayer.dialogPanel.dispose();
        this.inventoryLayer.dialogPanel = null;
        this.inventoryLayer.layers.detachSelf();
        this.inventoryLayer.layers.dispose();
        this.inventoryLayer.layers = null;
        this.inventoryLayer.fadeRect.detachSelf();
        this.inventoryLayer.fadeRect.dispose();
        this.inventoryLayer.fadeRect = null;
        this.inventoryLayer.tileBackdrop.release();
        this.inventoryLayer.tileBackdrop = null;
        // The root is disposed after its attached children have been released, and then nulled so
        // showScreen or onStop cannot reach a disposed scene through the controller.
        this.inventoryLayer.root.dispose();
        this.inventoryLayer.root = null;
        this.backdrop.detach();
        this.backdrop.dispose();
        this.backdrop = null;
        // System.gc() only asks the JVM to collect the objects just released; it does not force a
        // collection.
        System.gc();
    }

    /**
     * Returns from the inventory. It stops the dialog text effect, hides the tab screens, clears
     * the HUD, then switches to the scene named in sceneToReturn and starts that scene's fade or
     * transition with SceneType.INVENTORY. If sceneToReturn is null, nothing after the hides runs.
     */
    public final void restoreReturnScene() {
        CommonAssets.getEffect(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType.DIALOG_TEXT).stop();
        this.sackTab.hide();
        this.questTab.hide();
        this.mapTab.hide();
        this.storeTab.hide();
        GameHelper.getActivityData().hud = null;
        if (com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.sceneToReturn != null) {
            switch(com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.sceneToReturn)
            {
                case DUNGEON:
                    GameHelper.setScene(DungeonMapScene.currentScene);
                    DungeonMapScene.currentScene.resetCamera();
                    com.torrono.beyondcode.brinolin.dungeon.DungeonScene.instance.uiRoot.fadeToNextScene(SceneType.INVENTORY);
                    break;
                // Before switching back, the battle controller is refreshed. A pending item use
                // then runs only when useInventorySlotIndex is not -1, lies inside inventoryItems,
                // and either no reorder is pending or target select mode is on. For example, index
                // 3 with five items and no reorder calls useItem(items[3], 3) and resets the index
                // to -1. With a reorder pending outside target select mode, the index stays 3.
                case BATTLE: {
                    GameHelper.setScene(BattleScene.instance.introScene);
                    BattleScene.instance.resetCamera();
                    final BattleController battleController = BattleScene.instance.controller;
                    battleController.refresh();
                    int slotIndex = InventoryParameter.instance.useInventorySlotIndex;
                    if (slotIndex != -1 && slotIndex < GeneralParameter.current.inventoryItems.size()
                            && (!battleController.reorderPending.get() || battleController.targetSelectMode)) {
                        battleController.useItem(GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex), InventoryParameter.instance.useInventorySlotIndex);
                        InventoryParameter.instance.useInventorySlotIndex = -1;
                    }
                    break;
                }
                // The stage path resumes the game context before its HUD starts the transition.
                case STAGE:
                    GameHelper.setScene(DungeonScene.instance);
                    GameContext.instance.resume();
                    GameContext.instance.stageHud.transitionToScene(SceneType.INVENTORY);
                    break;
                case MIXGAME: {
                    GameHelper.setScene(MixGameScreen.instance);
                    MixGameScreen.instance.resetCamera();
                    final MixGameScene mixScene = MixGameScene.instance;
                    final SceneType transitionScene = SceneType.INVENTORY;
                    // The mix-game scene fades in from Color.b over 0.5 seconds, and the
                    // dispatcher of kind 10 runs when the fade finishes.
                    CallbackDispatcher handler = new CallbackDispatcher(10, mixScene, transitionScene);
                    mixScene.progressDisplay.fadeFromColorWithDuration(0.5f, Color.b, handler);
                    break;
                }
                case GARDEN: {
                    GameHelper.setScene(GameBootstrap.instance);
                    GameBootstrap.instance.resetCamera();
                    final GardenScene garden = GardenScene.current;
                    final SceneType type2 = SceneType.INVENTORY;
                    Color fadeColor = Color.b;
                    ActorStepCallback handler2 = new ActorStepCallback(8, garden, type2);
                    // The garden fades in from Color.b over 0.75 seconds, with the callback of
                    // kind 8 bound to the garden and INVENTORY.
                    garden.overlay.fadeFromColorWithDuration(0.75f, fadeColor, handler2);
                    break;
                }
                case UTILITY: {
                    GameHelper.setScene(fishing.ui.FishingScene.instance);
                    fishing.ui.FishingScene.instance.resetCamera();
                    final UtilityScene utility = UtilityScene.instance;
                    final SceneType type3 = SceneType.INVENTORY;
                    final UtilityController utilityController = utility.controller;
                    final Camera tch = GameHelper.getActivityData();
                    // The camera HUD, cleared above, is set to the utility controller's layer, and
                    // the layer's hudCamera is bound only when that layer is non-null.
                    tch.hud = utilityController.layer;
                    if (tch.hud != null) {
                        tch.hud.hudCamera = tch;
                    }
                    utility.controller.fadeInDimmer(new CardExchangeListener(utility, type3));
                    break;
                }
                case FISHING: {
                    GameHelper.setScene(LoadingScene.instance);
                    LoadingScene.instance.resetCamera();
                    final FishingScene fishingScene = FishingScene.instance;
                    final SceneType type4 = SceneType.INVENTORY;
                    // Pause is enabled on the fishing scene before its screen fade starts with the
                    // kind-22 handler.
                    fishingScene.setPauseEnabled(true);
                    EventHandler handler4 = new EventHandler(22, fishingScene, type4);
                    fishingScene.screenFade.fadeFromColorDefault(handler4);
                    break;
                }
                default:
                    break;
            }
            // Clearing sceneToReturn makes a second call fall through after hiding the tabs, so
            // the return switch runs at most once per recorded scene.
            InventoryParameter.instance.sceneToReturn = null;
            GameHelper.instance.engine.runOnUpdate(new TaskRunnable(this, 22), false);
        }
    }

    /**
     * Closes every tab on the controller, then queues an ActorStepCallback of kind 19 carrying
     * this scene and the target type through runOnLoad. The exit itself therefore happens in that
     * callback, not in this method.
     */
    public final void exitToScene(SceneType type) {
        this.inventoryLayer.closeAllTabs(true);
        InventoryScene.instance.inventoryLayer.runOnLoad(new ActorStepCallback(19, this, type), false);
    }

    public final void showScreen(InventoryScreenType screenType) {
        // b0 is false only for the five sack-based types, because all of them show through the
        // sack tab. For any other type, including MAP, the sack tab is hidden.
        final boolean b0 = (screenType == InventoryScreenType.SACK || screenType == InventoryScreenType.STASH || screenType == InventoryScreenType.MERCHANT || screenType == InventoryScreenType.BOOKSHELF || screenType == InventoryScreenType.FIGHTER_INQUIRER_CHEST) ? false : true;
        // Each flag hides a tab unless it is the requested one. For example, QUEST hides the sack,
        // store and map tabs and keeps the quest tab.
        final boolean b2 = screenType != InventoryScreenType.QUEST;
        final boolean b3 = screenType != InventoryScreenType.STORE;
        final boolean b4 = screenType != InventoryScreenType.MAP;
        if (b0) {
            this.sackTab.hide();
        }
        if (b2) {
            this.questTab.hide();
        }
        if (b3) {
            this.storeTab.hide();
        }
        if (b4) {
            this.mapTab.hide();
        }
        switch (screenType) {
            // STATS, SKILLS and SYSTEM show no tab screen here: every tab has already been hidden,
            // and overlay input is turned off.
            case STATS: {
                InventoryOverlayScene.sceneInstance.inputHandler.deactivate();
                return;
            }

            case SKILLS: {
                InventoryOverlayScene.sceneInstance.inputHandler.deactivate();
                return;
            }

            case SACK:
            case STASH:
            case MERCHANT:
            case BOOKSHELF:
            case FIGHTER_INQUIRER_CHEST: {
                // Sack-based types pass the exact type to the sack tab, which tells stash,
                // merchant, bookshelf and chest apart. The overlay input handler is left as it
                // was.
                sackTab.show(screenType);
                return;
            }

            case QUEST: {
                InventoryOverlayScene.sceneInstance.inputHandler.activate();
                final SceneInputHandler inputHandler = InventoryOverlayScene.sceneInstance.inputHandler;
                // Activation alone is not enough here: touch and drag are both switched on so the
                // list can be scrolled by hand.
                inputHandler.dragEnabled = (inputHandler.touchEnabled = true);
                questTab.show(screenType);
                return;
            }

            case STORE: {
                InventoryOverlayScene.sceneInstance.inputHandler.activate();
                final SceneInputHandler inputHandler2 = InventoryOverlayScene.sceneInstance.inputHandler;
                inputHandler2.dragEnabled = (inputHandler2.touchEnabled = true);
                storeTab.show(screenType);
                return;
            }

            case SYSTEM: {
                InventoryOverlayScene.sceneInstance.inputHandler.deactivate();
                return;
            }

            case MAP: {
                InventoryOverlayScene.sceneInstance.inputHandler.activate();
                final SceneInputHandler inputHandler3 = InventoryOverlayScene.sceneInstance.inputHandler;
                inputHandler3.dragEnabled = (inputHandler3.touchEnabled = true);
                // The map also enables scrolling and clears the lock on the input handler before
                // the map tab shows.
                inputHandler3.enableScrolling();
                inputHandler3.locked = false;
                mapTab.show(screenType);
                return;
            }

            // Any other type returns after the hides, leaving every tab screen hidden and the
            // input handler unchanged.
            default: {
                return;
            }
        }
    }

    /**
     * Each getClass() call throws NullPointerException if that animator or tab field is null, so
     * this fails fast when one is missing. bookshelfAnimator is checked here even though onStart
     * never creates it. The last call checks mapTab the same way and also refreshes it.
     */
    public final void assertTabsPresent() {
        inventoryLayer.sackAnimator.getClass();
        inventoryLayer.stashAnimator.getClass();
        inventoryLayer.bookshelfAnimator.getClass();
        inventoryLayer.questAnimator.getClass();
        inventoryLayer.storeAnimator.getClass();
        inventoryLayer.systemAnimator.getClass();
        sackTab.getClass();
        questTab.getClass();
        storeTab.getClass();
        mapTab.refresh();
    }
}
