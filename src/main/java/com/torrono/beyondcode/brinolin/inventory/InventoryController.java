package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.common.AssetGroup;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;

import action.ActionCode;
import camera.Camera;
import entities.Entity;
import fishing.ui.FishingHudButton;
import app.text.GameHelper;
import app.ui.ZOrderEntityGroup;
import app.callbacks2.InventoryPanel;
import app.callbacks2.InventoryGridScreen;
import app.callbacks2.MapInfoTab;
import com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel;
import app.callbacks2.StoreStatisticsPanel;
import geometry.TiledTextureRegion;
import app.inventory.ActionButton;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import app.inventory.ItemDescriptionPanel;
import app.inventory.TextDialogPanel;
import atlas.BuildableBitmapTextureAtlas;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

/**
 * Holds the inventory tabs and shared visuals, and drives tab switching, fades and the busy flag
 * that blocks input during transitions.
 */
public final class InventoryController extends AssetGroup {
    /**
     * The one controller, made by CommonAssets.loadAll with the other asset groups and loaded, unloaded and
     * reloaded with them.
     */
    public static InventoryController instance;

    public static void create() {
        InventoryController.instance = new InventoryController();
        // The inventory scene exists from start-up on beside its controller (MultiCallback kind 4 loads and shows
        // it); its content tabs: the sack grid and the store are the controller's, the quest list and map its own.
        InventoryScene.instance = new InventoryScene();
        InventoryScene.instance.inventoryLayer = InventoryController.instance;
        InventoryScene.instance.sackTab = InventoryController.instance.sackTab;
        InventoryScene.instance.storeTab = InventoryController.instance.storeTab;
        InventoryScene.instance.questTab = new app.callbacks2.QuestListTab();
        InventoryScene.instance.mapTab = new com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab(1);
    }

    /**
     * Set while a screen change or close is in progress and cleared when openScreen finishes
     * switching.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public scene.Scene touchHandler;
    public TabBinding[] slots;
    public ActionButton actionButton;
    // The back button of the top bar (ActionButton mode 0): closes the inventory.
    public ActionButton returnButton;
    public FishingHudButton topBorder;
    public FishingHudButton bottomBorder;
    public ActionButton2 effectButton;
    public final StatsHudPanel statsTab = new StatsHudPanel();
    public final InventoryGridScreen sackTab;
    /** The sack (item) tab under the name the back key reads it by: it holds the item detail dialog. */
    public final InventoryGridScreen itemPanel;
    public final MapInfoTab mapTab;
    public final InventoryPanel questTab;
    /** The quest tab under the name its rows (QuestEntryRow) read it by. */
    public final InventoryPanel inventoryPanel;
    public final StoreStatisticsPanel storeTab;
    public final InventoryPanel systemTab;
    // === RESOURCES ===
    public BuildableBitmapTextureAtlas atlas;
    public TiledTextureRegion tabTextureRegion;
    // === VISUAL OBJECTS ===
    public Entity entity;
    public ItemDescriptionPanel descriptionPanel;
    public TileBackdrop tileBackdrop;
    public FadeRectangle fadeRect;
    public DialogBox dialogBox;
    public TextDialogPanel dialogPanel;
    // === OBJECTS ===
    public ZOrderEntityGroup layers;
    // The inventory's own scene: InventoryScene.onStart builds the bar, borders, dialog and tabs into it.
    public scene.Scene root;
    public com.torrono.beyondcode.brinolin.battle.actor.ActionButton battleButton;
    /** The top bar the tab buttons sit on (battle.actor.ActionButton kind 15: a press there ends a drag). */
    public com.torrono.beyondcode.brinolin.battle.actor.ActionButton scrollBar;
    /** The layer the tab buttons sit on (= scrollBar, set with it): a tapped tab is raised on it. */
    public entity.Entity tabLayer;
    /** The layer the tab screens' animators put their sprites on, above the tabs. */
    public entity.Entity overlayGroup;
    /** The tabs' animation layers on overlayGroup (InventoryScene creates those its caller type uses). */
    // They build the controller's own tabs on the top layer: stats, the map info, the quest panel, the system panel
    // (nothing else builds them; store and sack are built by InventoryScene).
    public final TabAnimator sackAnimator = new TabAnimator(this.statsTab);
    public final TabAnimator stashAnimator = new TabAnimator(null);
    public final TabAnimator questAnimator = new TabAnimator(null);
    public final TabAnimator bookshelfAnimator = new TabAnimator(null);
    public final TabAnimator storeAnimator = new TabAnimator(null);
    public final TabAnimator systemAnimator = new TabAnimator(null);

    /**
     * The sack tab is the only tab enabled at construction; the other tabs keep their default
     * state.
     */
    public InventoryController() {
        InventoryGridScreen screen = new InventoryGridScreen(1);
        screen.enabled = true;
        this.sackTab = screen;
        this.itemPanel = screen;
        this.mapTab = new MapInfoTab(1);
        this.questTab = new InventoryPanel(0);
        this.inventoryPanel = this.questTab;
        this.storeTab = new StoreStatisticsPanel();
        this.systemTab = new InventoryPanel(1);
        this.stashAnimator.tab = this.mapTab;
        this.questAnimator.tab = this.questTab;
        this.systemAnimator.tab = this.systemTab;
    }

    // === TOUCH ===
    public final void setTouchEnabled(boolean enabled) {
        if (enabled) {
            Camera activityData = GameHelper.getActivityData();
            scene.Scene handler = this.touchHandler;
            activityData.hud = handler;
            // A null handler is still installed, which leaves the activity with no touch handler.
            if (handler != null) {
                handler.hudCamera = activityData;
            }
        } else {
            GameHelper.getActivityData().hud = null;
        }
    }

    /**
     * Does nothing when no caller type is set. Otherwise it marks the controller busy and fades to
     * the fixed color with action code 21, leaving the busy flag set.
     */
    public final void goBack() {
        if (InventoryParameter.instance.inventoryCallerType != null) {
            this.setBusy(true);
            this.dialogPanel.playIntro();
            // Map-select callers must not leak a half-made stage or dungeon choice back to the
            // caller, so both selections are cleared on close.
            if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT || InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT || InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
                InventoryParameter.instance.selectedStageType = null;
                InventoryParameter.instance.selectedDungeonType = null;
            }
            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
            // The tree named caller types here that InventoryCallerType does not have (STORE, CHANNEL, DEBUG, INN,
            // SHOP, CHEST, MIDSCREEN, INTROSCREEN, MAIN, SAVE); both groups play the same sound, so every caller does.
            switch (InventoryParameter.instance.inventoryCallerType) {
                case DUNGEON_MAPSELECT:
                case STAGE_MAPSELECT:
                case STAGE_FIGHTER_INQUIRER_MAPSELECT: {
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_CLOSE).play();
                    break;
                }
                default: {
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_CLOSE).play();
                    break;
                }
            }
            // Uses the full-screen fade, not the tab area fade, because the whole inventory is
            // leaving.
            this.fadeScreen(false, Color.b, new ActionCode(21));
        }
    }

    /**
     * Closes an unlocked description overlay, hides every tab that does not belong to the target
     * type, shows the matching tab, then tells the scene.
     */
    public final void switchScreen(InventoryScreenType inventoryScreenType) {
        Entity overlay = this.descriptionPanel.overlay;
        if (overlay.open && !overlay.locked) {
            overlay.open = false;
            overlay.close();
        }
        if (inventoryScreenType != InventoryScreenType.STATS) {
            this.statsTab.hide();
        }
        // Sack-like types share the sack tab, so it stays visible for them here.
        if (inventoryScreenType != InventoryScreenType.SACK && inventoryScreenType != InventoryScreenType.STASH && inventoryScreenType != InventoryScreenType.MERCHANT && inventoryScreenType != InventoryScreenType.FIGHTER_INQUIRER_CHEST) {
            this.sackTab.hide();
        }
        if (inventoryScreenType != InventoryScreenType.QUEST) {
            this.questTab.hide();
        }
        if (inventoryScreenType != InventoryScreenType.STORE) {
            this.storeTab.hide();
        }
        if (inventoryScreenType != InventoryScreenType.SYSTEM) {
            this.systemTab.hide();
        }
        // For every type except MAP the sack tab is hidden again here, so for SACK, STASH,
        // MERCHANT and FIGHTER_INQUIRER_CHEST it is shown again only by the switch below.
        if (inventoryScreenType != InventoryScreenType.MAP) {
            this.mapTab.hide();
            this.sackTab.hide();
        }
        switch (inventoryScreenType) {
            case STATS: {
                this.statsTab.show(inventoryScreenType);
                break;
            }
            case SACK:
            case STASH:
            case MERCHANT:
            case BOOKSHELF:
            case FIGHTER_INQUIRER_CHEST: {
                this.sackTab.show(inventoryScreenType);
                break;
            }
            case QUEST: {
                this.questTab.show(inventoryScreenType);
                break;
            }
            case STORE: {
                this.storeTab.show(inventoryScreenType);
                break;
            }
            case SYSTEM: {
                this.systemTab.show(inventoryScreenType);
                break;
            }
            // The map screen shows the sack tab together with the map tab.
            case MAP: {
                this.sackTab.show(inventoryScreenType);
                this.mapTab.show(inventoryScreenType);
                break;
            }
            // Types without a case here still get hidden tabs and the scene call.
            default:
                break;
        }
        InventoryScene.instance.showScreen(inventoryScreenType);
    }

    /** openScreen under the name the tab buttons call it by (ActionButton mode 1). */
    public final void switchScreen(InventoryScreenType inventoryScreenType, boolean force, boolean animated) {
        this.openScreen(inventoryScreenType, force, animated);
    }

    /** Lets the inventory's list scroll by dragging (the overlay scene's input handler), or stops it. */
    public final void setScrollEnabled(final boolean enabled) {
        if (enabled) {
            InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
        } else {
            InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
        }
    }

    /**
     * The back button's press: the list stops scrolling by drag while the button is held (enabled
     * false), and scrolls again with true.
     */
    public final void updateState(boolean enabled) {
        this.setScrollEnabled(enabled);
    }

    /** updateState under the name the shared buttons (ActionButton2 types 5-7) call it by on a press. */
    public final void setActive(boolean enabled) {
        this.updateState(enabled);
    }

    /** The back button's release over it (ActionButton mode 0): leaves the inventory (goBack). */
    public final void onButtonReleased() {
        this.goBack();
    }

    public final void showTouchEffect(float duration, float x, float y) {
        this.effectButton.playEffect(x, y, duration);
    }

    /**
     * Brings the map camera's centre to (x, y) (screen units: MapBasePanel's marker), then tells the
     * listener. The move is immediate (animate is not used: the tree does not show the pan here).
     */
    public final void moveCamera(final float x, final float y, final boolean animate, final ActionListener listener) {
        final Camera camera = GameHelper.getActivityData();
        camera.chaseEntity = null;
        camera.setCenter(x, y);
        if (listener != null) {
            listener.onStart();
            listener.onComplete();
        }
    }

    public final void showMessage(int n) {
        this.dialogPanel.setText(n);
    }

    /** Writes the text in the inventory's dialog panel; the listener, if any, completes at once. */
    public final void showMessage(String text, ActionListener listener) {
        this.dialogPanel.setText(text);
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * The area fade covers the tab region only: it starts 80 scaled units down and is 142 scaled
     * units shorter than the screen. At scale 2 on a 960-high screen this is y 160 with height
     * 676. It takes 0.75 s.
     */
    public final void fadeScreen(boolean withArea, Color color, ActionListener slideListener) {
        if (withArea) {
            this.fadeRect.fadeToColor(0.0f, CommonUtils.scale * 80.0f, this.fadeRect.width, CommonUtils.screenHeight - CommonUtils.scale * 142.0f, 0.75f, true, color, slideListener);
        } else {
            this.fadeRect.fadeToColorDefault(true, color, slideListener);
        }
    }

    /**
     * Uses the same area as fadeScreen and fades out of the rectangle's current color.
     */
    public final void fadeFromScreen(ActionListener slideListener, boolean withArea) {
        if (withArea) {
            this.fadeRect.fadeFromColor(0.0f, CommonUtils.scale * 80.0f, this.fadeRect.width, CommonUtils.screenHeight - CommonUtils.scale * 142.0f, 0.75f, this.fadeRect.color, slideListener);
        } else {
            this.fadeRect.fadeFromColorDefault(slideListener);
        }
    }

    /**
     * Runs the listener once the inventory's screen is ready: the full screen (or, with withArea,
     * the tab area) fades in from the fade rectangle's colour and the listener then completes.
     */
    public final void runOnLoad(ActionListener listener, boolean withArea) {
        this.fadeFromScreen(listener, withArea);
    }

    /**
     * Marks the controller busy, closes an open description overlay and hides every tab; the
     * caller then leaves the inventory (InventoryScene.exitToScene, whose runOnLoad fade follows).
     * The tree lost what animated changed: the tabs are hidden at once either way.
     */
    public final void closeAllTabs(boolean animated) {
        this.setBusy(true);
        if (this.descriptionPanel != null && this.descriptionPanel.overlay.open) {
            this.descriptionPanel.overlay.close();
        }
        this.statsTab.hide();
        this.sackTab.hide();
        this.mapTab.hide();
        this.questTab.hide();
        this.storeTab.hide();
        this.systemTab.hide();
    }

    /** Shows or hides the inventory's layers (app.callbacks2.ActionCallback kind 0). */
    public final void setVisible(boolean visible) {
        if (this.layers != null) {
            this.layers.setVisible(visible);
        }
    }

    public final void setBusy(boolean busy) {
        this.busy.set(busy);
        this.mapTab.getClass();
        this.questTab.getClass();
        this.sackTab.getClass();
        this.storeTab.getClass();
        this.systemTab.getClass();
        InventoryScene.instance.mapTab.getClass();
        InventoryScene.instance.questTab.getClass();
        InventoryScene.instance.sackTab.getClass();
        InventoryScene.instance.storeTab.getClass();
    }

    /**
     * Switches tabs only when the target differs from the active screen or force is set; otherwise
     * it just clears the busy flag.
     */
    public final void openScreen(InventoryScreenType inventoryScreenType, boolean force, boolean animated) {
        if (InventoryParameter.instance.activeInventoryScreenType != inventoryScreenType || force) {
            InventoryParameter.instance.setActiveScreen(inventoryScreenType);
            this.setBusy(true);
            // The active type is read after setActiveScreen, so it already equals the requested
            // type.
            final InventoryScreenType activeInventoryScreenType = InventoryParameter.instance.activeInventoryScreenType;
            final Entity overlay = this.sackTab.overlay;
            if (overlay != null) {
                // the overlay stays open only while moving between sack-like screens
                if (overlay.open && (activeInventoryScreenType == InventoryScreenType.SACK || activeInventoryScreenType == InventoryScreenType.STASH || activeInventoryScreenType == InventoryScreenType.BOOKSHELF) && (inventoryScreenType == InventoryScreenType.SACK || inventoryScreenType == InventoryScreenType.STASH || inventoryScreenType == InventoryScreenType.BOOKSHELF)) {
                    overlay.open = true;
                } else {
                    overlay.open = false;
                }
            }
            // Only enabled buttons that carry a screen-type tag change selection.
            for (TabBinding actionWrapperB : this.slots) {
                final InventoryScreenType wrapperScreenType = actionWrapperB.screenType;
                final boolean selected = inventoryScreenType == wrapperScreenType;
                if (actionWrapperB.sprite.visible && wrapperScreenType != null) {
                    actionWrapperB.setSelected(selected);
                }
            }
            // With animation, the switch and the busy reset wait until the timed fade callback
            // runs, so input stays blocked through the fade.
            if (animated) {
                this.fadeRect.playTimedEffect(0.0f, CommonUtils.scale * 80.0f, this.fadeRect.width, CommonUtils.screenHeight - CommonUtils.scale * 142.0f, 0.75f, 0.375f, Color.b, new ActionListener() { @Override public void onStart() {} @Override public void onComplete() {
                    InventoryController.this.fadeRect.visible = false;
                    InventoryOverlayScene.sceneInstance.resetCamera();
                    InventoryController.this.switchScreen(inventoryScreenType);
                    InventoryController.this.setBusy(false);
                }});
            } else {
                this.fadeRect.visible = false;
                InventoryOverlayScene.sceneInstance.resetCamera();
                this.switchScreen(inventoryScreenType);
                this.setBusy(false);
            }
            return;
        }
        this.setBusy(false);
    }
}
