/*
 * Drives many unrelated buttons and helper sprites through one animated sprite class: the variant
 * fixed at construction picks a branch in onAreaTouched, onUpdate and reset, and target holds the
 * owner that branch casts to its expected type. Many touch branches share one pattern: swallow the
 * touch while the owner reports busy or locked, show a pressed tile on down, restore it on cancel,
 * move or leaving the bounds, and act only on an up inside. Several update branches copy tile,
 * alpha or position between this sprite and the owner's sprites each frame. Variants without a
 * branch keep the base sprite behaviour.
 */
package app.touch;

import app.book.BookScene;
import app.book.SpeechBubble;
import app.dispatch2.TaggedCallback;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.TargetSelectActor;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.InventoryHud;
import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.common.TypewriterText;
import com.torrono.beyondcode.brinolin.common.UpgradeDialog;
import com.torrono.beyondcode.brinolin.drawer.AttireSlot;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.tabs.DecorChangeScreenType;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s11_farm.FarmStageAssets;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.CalbeVanStageAssets;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.LorraTraBridgeStageAssets;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import com.torrono.beyondcode.brinolin.utility.UtilityController;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;

import app.doll.ui.DecorChangePanel2;

import app.battle.effect.TaskDispatcher;

import hud.HudScene;

import app.fendaNo.DragonBraveStage;
import app.fendaNo.DragonScholarStage;

import fishing.ui.FishBasketSlot;
import fishing.ui.FishingScene;

import app.garden.GardenPlantMenu;
import app.garden.GardenScene;

import gate.TouchGate;

import app.text.GameHelper;

import input.TouchEvent;

import app.ui.TextProvider;

import modifiers.QueuedAction;

import com.torrono.beyondcode.brinolin.drawer.CalendarGrid;

import org.andengine.util.color.Color;

import particles.ParticleEmitter;

import puzzle.SlidePuzzleAction;

import queue.ActionQueue;


import scene.SceneContext;

import entity.Entity;

import sprite.Sprite;

import stage.StageBase;

import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DrataTiaCallback;

import region.TextureRegion;

import timer.TimedAction;

import app.callbacks.TowerEntranceStage;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Variant numbers are shared across the three switches: 3, for example, has both a touch branch
 * and a long-press countdown in onUpdate, while 29 only changes reset.
 */
public final class TouchControl extends sprite.AnimatedSprite {

    //region Fields
    // Selects which owner behaviour this control implements.
    public final int variant;
    /**
     * Typed as Object, so a constructor given an owner that does not match its variant compiles
     * but throws ClassCastException the first time that branch runs.
     */
    public final Object target;
    /** While false the control takes no touches (the stage's item info box switches its slots). */
    public boolean touchEnabled = true;
    /** Cleared by the drawer's attire slots right after they are made; nothing in the tree reads it (its use is lost). */
    public boolean pressFeedback = true;
    /** A battle actor's body (variant 1): the size of one tile of its region, set by the constructor. */
    public float tileWidth;
    public float tileHeight;
    /** The tile a battle body shows first (setCurrentTileIndex through touchIndex's setter names). */
    public int touchIndex;
    /** The hero's body: centre offsets of its art in the tile (0: the tile's own corner). */
    public float offsetX;
    public float offsetY;
    /** The point a battle body squashes and stretches about: bottom centre of its tile. */
    public float[] scaleAnchor = new float[] {0.0F, 0.0F};
    /** SandWormActor's burrow phase. */
    public int phase;
    /** The target a touch on this control chooses (the hero's target selection). */
    public int targetIndex;
    /** GoldenDisk's frame mode (2: it shows its element frames). */
    public int frameMode;

    /** Whether touch input is held (input.InputGuard), as the mix game's buttons ask before acting. */
    public static boolean isLocked() {
        return input.InputGuard.isLocked();
    }
    //endregion

    //region Touch Handling

    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        // Tested before the variant switch, so a disabled control refuses every touch, the default
        // and grid branches included, and reports it as not handled.
        if (!this.touchEnabled) {
            return false;
        }
        // Cases are not in numeric order; the default at the top covers every variant without its
        // own case.
        switch (this.variant) {
            default:
                return super.onAreaTouched(event, localX, localY);

            case 30:
                // A drawer grid cell (app.grid.GridSlot.TOUCH_VARIANT) handles its own touches.
                return ((app.grid.GridSlot) this.target).onAreaTouched(event);

            case 1:
                // A battle actor's body: while its target marker shows (the hero's target selection), a touch on the
                // body is a touch on that marker, at the marker's centre; otherwise the body takes no touch.
                for (final TargetSelectActor marker : BattleScene.instance.uiManager.actorSlots) {
                    // Null slots, hidden markers and markers of other actors are skipped; the
                    // first visible marker whose parentActor is this body's actor gets the touch,
                    // rebuilt in scene coordinates with the original action, while the body's own
                    // localX and localY are passed on unchanged.
                    if (marker != null && marker.parentActor == this.target && marker.visible) {
                        final float[] centre = marker.convertLocalToSceneCoordinates(marker.getWidth() / 2, marker.getHeight() / 2);
                        return marker.onAreaTouched(new TouchEvent(centre[0], centre[1], event.action), localX, localY);
                    }
                }
                // With no matching visible marker the touch is reported as not handled and the
                // body itself does nothing.
                return false;

            case 2: {
                final DialogAbstract db2 = (DialogAbstract) this.target;
                // While the dialog is busy every event is swallowed with no tile change, so hide
                // is not called during that time.
                if (db2.busy.get()) {
                    return true;
                }
                // Raw action codes are compared here: 0 shows pressed tile 1, and 1, tested last,
                // closes the dialog; the cancel, out-of-bounds and move test sits between them, so
                // releasing after sliding off the button only restores tile 0 and leaves the
                // dialog open.
                if (event.action == 0 && this.visible) {
                    this.currentTileIndex = 1;
                    return true;
                } else if (event.isActionCancel() || !this.contains(event.x, event.y) || (event.isMove() && this.visible)) {
                    this.currentTileIndex = 0;
                    return true;
                } else if (event.action == 1 && this.visible) {
                    this.currentTileIndex = 0;
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    // The dialog closes inside the touch callback, on the same thread as the
                    // scene updates.
                    db2.hide();
                    return true;
                }
                // Any other action code is swallowed without a tile change.
                return true;
            }

            case 3: {
                final AbstractButton ab = (AbstractButton) this.target;
                // A missing or DISABLED button type, or a hidden or disposed sprite, skips all
                // handling but still returns true. Inside, ab.state tracks the long press: 0 after
                // a release, 1 while holdTimer counts down in onUpdate, 2 once it has run out.
                if (ab.buttonType != null && ab.buttonType != CommonButton.CommonButtonType.DISABLED && this.visible && !this.disposed) {
                    // A down is only acted on while isEnabled() is false: the label takes its
                    // pressed form, and a fresh press (state 0, not selected) starts the countdown
                    // from CommonUtils.longPressDelay.
                    if (!ab.isEnabled() && event.isDown()) {
                        ab.updateLabel(ab.buttonType, true);
                        if (ab.state == 0 && !ab.selected) {
                            ab.state = 1;
                            ab.holdTimer = CommonUtils.longPressDelay;
                        }
                        return true;
                    } else if ((ab.isEnabled() && ab.state != 2) || (!event.isActionCancel() && this.contains(event.x, event.y) && !event.isMove())) {
                        // Reached either while isEnabled() is true with no completed long press,
                        // or for an in-bounds event that is neither cancel nor move; the first
                        // case and any non-up event are swallowed here, so a click needs
                        // isEnabled() false, an up, and the pointer still inside.
                        if ((ab.isEnabled() && ab.state != 2) || !event.isUp()) {
                            return true;
                        }
                        ab.updateLabel(ab.buttonType, false);
                        // The click fires for any state up to 1 and never once the long press has
                        // completed (state 2). Example: down, then up before the timer ends: state
                        // is 1, so onButtonClick runs and state returns to 0.
                        if (ab.state == -1 || ab.state <= 1) {
                            ab.onButtonClick(ab.buttonType);
                        }
                        if (ab.state > 0) {
                            // Ending a completed long press clears owner.active, which stops the
                            // provider onUpdate created, unpresses the button and vibrates; either
                            // way state and holdTimer go back to 0 so the next down can start a
                            // new countdown.
                            if (ab.state == 2) {
                                ab.owner.active = false;
                                ab.setPressed(false);
                                GameHelper.vibrate();
                            }

                            ab.state = 0;
                            ab.holdTimer = 0.0F;
                        }
                        return true;
                    } else {
                        // Cancel, move or an event outside the bounds restores the label and ends
                        // any countdown or long press exactly as a release does, but no click
                        // fires.
                        ab.updateLabel(ab.buttonType, false);
                        if (ab.state > 0) {
                            if (ab.state == 2) {
                                ab.owner.active = false;
                                ab.setPressed(false);
                                GameHelper.vibrate();
                            }
                            ab.state = 0;
                            ab.holdTimer = 0.0F;
                        }
                    }
                }
                return true;
            }

            case 4: {
                // The emitter decides on its own whether the touch counts as handled.
                return ((display.ParticleEmitter) this.target).handleTouch(event);
            }

            case 5: {
                final TextBox tb = (TextBox) this.target;
                final AtomicBoolean skip = tb.autoSkip;
                final Entity parent = tb.container;

                // Tiles encode press state and autoSkip together: 0 up and off, 1 down and off, 2
                // up and on, 3 down and on. Example: with autoSkip false a down shows 1, and an up
                // inside flips autoSkip to true and shows 2. While the box or this button is
                // hidden, touches are swallowed with no effect.
                if (parent.visible && this.visible) {
                    if (event.isDown()) {
                        this.currentTileIndex = skip.get() ? 3 : 1;
                    } else if (!event.isActionCancel() && this.contains(event.x, event.y) && !event.isMove()) {
                        if (event.isUp()) {
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            skip.set(!skip.get());
                            this.currentTileIndex = skip.get() ? 2 : 0;

                            // If arrowShown is set the box moves on with advance(true); otherwise
                            // the typewriter is made to show its full text and its offset returns
                            // to 0, 0.
                            final AtomicBoolean showArrow = tb.arrowShown;
                            if (parent.visible) {
                                if (showArrow.get()) {
                                    tb.advance(true);
                                } else {
                                    final TypewriterText tw = tb.typewriter;
                                    tw.showFullText();
                                    tw.setOffset(0.0F, 0.0F);
                                }
                            }
                        }
                    } else {
                        // Cancel, move or leaving the bounds restores the unpressed tile for the
                        // current autoSkip without toggling it.
                        this.currentTileIndex = skip.get() ? 2 : 0;
                    }
                }
                return true;
            }

            case 6: {
                final UpgradeDialog dialog = (UpgradeDialog) this.target;

                // A busy dialog, no upgrade points left (zero or below), or a hidden button or
                // parent makes even the down be ignored, so the button shows no pressed tile.
                if (dialog.busy ||
                        GeneralParameter.instance.upgradePointLeft <= 0 ||
                        !this.visible ||
                        !(this.parent).isVisible()) {
                    return true;
                }

                if (event.isDown()) {
                    this.currentTileIndex = 1;
                    return true;
                } else if (event.isActionCancel() || !this.contains(event.x, event.y) || event.isMove()) {
                    this.currentTileIndex = 0;
                    return true;
                } else if (event.isUp()) {
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
                    this.currentTileIndex = 0;
                    // Only an up inside the bounds spends a point, after the tap sound and the
                    // tile reset.
                    dialog.spendUpgradePoint();
                    return true;
                }
                return true;
            }

            case 7: {
                final InventoryHud ihud = (InventoryHud) this.target;
                // Touches are swallowed while the HUD's enabled flag is set; the pressed and
                // restored tiles belong to ihud.button, not to this sprite.
                if (ihud.enabled) {
                    return true;
                }

                if (event.isDown()) {
                    ihud.button.currentTileIndex = 1;
                    return true;
                } else if (!event.isActionCancel() && this.contains(event.x, event.y) && !event.isMove()) {
                    // An up inside leaves the tile as it is and schedules DrataTiaCallback(this,
                    // 11) through a TimedAction on the button instead of acting inside the touch.
                    if (event.isUp()) {
                        final TimedAction ta = new TimedAction(0.2F, false,
                                new DrataTiaCallback(this, 11));
                        ihud.button.registerUpdateHandler(ta);
                    }
                    return true;
                } else {
                    ihud.button.currentTileIndex = 0;
                    return true;
                }
            }

            case 8: {
                final ActorStepCallback sc = (ActorStepCallback) this.target;
                // For variant 8 the ActorStepCallback owns both the touch and the per-frame update
                // (see onUpdate).
                return sc.handleTouch(event);
            }

            case 12: {
                final StageDungeonMapScene sdms = (StageDungeonMapScene) this.target;

                // exitRequested acts as a latch: once set, every later touch returns at once; a
                // down writes false through setExitRequested before showing the pressed tile.
                final AtomicBoolean busy = sdms.exitRequested;
                if (busy.get()) {
                    return true;
                }

                if (event.isDown()) {
                    sdms.setExitRequested(false);
                    sdms.returnButton.currentTileIndex = 1;
                    return true;
                } else if (!event.isActionCancel() && this.contains(event.x, event.y) && !event.isMove()) {
                    if (event.isUp()) {
                        sdms.returnButton.currentTileIndex = 0;
                        // The flag is set before startTransition so touches stay blocked while the
                        // transition runs; if building or starting it throws, the flag is cleared
                        // so the return button works again.
                        try {
                            sdms.setExitRequested(true);
                            final TaskDispatcher transitionCallback = new TaskDispatcher(sdms, 6);
                            sdms.menu.startTransition(true, Color.b, transitionCallback);
                        } catch (Exception ex) {
                            if (busy.get()) {
                                sdms.setExitRequested(false);
                            }
                        }
                    }
                    return true;
                } else {
                    sdms.returnButton.currentTileIndex = 0;
                    return true;
                }
            }

            case 13: {
                final BookScene bs = (BookScene) this.target;

                // Touches are swallowed while inputLocked is set; a down writes false through
                // setInputLocked, and an up inside only plays the open animation, leaving the lock
                // untouched here.
                final AtomicBoolean inputLock = bs.inputLocked;
                if (inputLock.get()) {
                    return true;
                }

                if (event.isDown()) {
                    bs.setInputLocked(false);
                    bs.returnButton.currentTileIndex = 1;
                    return true;
                } else if (event.isActionCancel() || !this.contains(event.x, event.y) || event.isMove()) {
                    bs.returnButton.currentTileIndex = 0;
                    return true;
                } else if (event.isUp()) {
                    bs.returnButton.currentTileIndex = 0;
                    bs.playOpenAnimation();
                    return true;
                }
                return true;
            }

            case 14: {
                final SpeechBubble sb = (SpeechBubble) this.target;

                // The lock read here is the one on the global BookScene instance, not a field of
                // the bubble.
                if (BookScene.instance.inputLocked.get() || !this.visible) {
                    return true;
                }

                if (event.isDown()) {
                    this.currentTileIndex = 1;
                    return true;
                } else if (event.isActionCancel() || !this.contains(event.x, event.y) || event.isMove()) {
                    // The tile follows sb.shown: unpressed tile 0 while shown, 2 while not.
                    // Example: with shown false, an up inside gives tile 0, shown becomes true,
                    // and true is stored under sb.selection in itemCombinationFavorite.
                    this.currentTileIndex = sb.shown ? 0 : 2;
                    return true;
                } else if (event.isUp()) {
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    // The tile is picked from the old value before the flip, so it matches the new
                    // value under the mapping above.
                    this.currentTileIndex = sb.shown ? 2 : 0;
                    sb.shown = !sb.shown;

                    GeneralParameter.instance.itemCombinationFavorite.set(sb.selection, sb.shown);
                    return true;
                }
                return true;
            }

            case 19: {
                final DraraNorGameAssets spga = (DraraNorGameAssets) this.target;
                // The puzzle's TouchGate is both guard and latch: lock(this) on an up inside makes
                // every later touch return at once until it is unlocked, and the board area, not
                // this sprite, carries the pressed tile.
                final TouchGate tg = spga.touchGate;

                if (tg.locked) {
                    return true;
                }

                if (event.isDown()) {
                    spga.boardTouchArea.currentTileIndex = 1;
                    return true;
                } else if (!event.isActionCancel() && this.contains(event.x, event.y) && !event.isMove()) {
                    if (event.isUp()) {
                        tg.lock(this);
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                        spga.boardTouchArea.currentTileIndex = 0;
                        // SlidePuzzleAction(this, 0) runs from a TimedAction registered on the
                        // board area rather than inside the touch.
                        final TimedAction ta = new TimedAction(0.2F, false,
                                new SlidePuzzleAction(this, 0));
                        spga.boardTouchArea.registerUpdateHandler(ta);
                    }
                    return true;
                } else {
                    spga.boardTouchArea.currentTileIndex = 0;
                    return true;
                }
            }

            case 9: {
                final TouchGate tg = (TouchGate) this.target;

                // Same pattern as variant 19 with the gate itself as owner: a locked gate swallows
                // all touches, and the tile lives on the gate's touchArea.
                if (tg.locked) {
                    return true;
                }

                if (event.isDown()) {
                    tg.touchArea.currentTileIndex = 1;
                    return true;
                } else if ((event.isActionCancel() || !this.contains(event.x, event.y)) || event.isMove()) {
                    tg.touchArea.currentTileIndex = 0;
                    return true;
                } else if (!event.isUp()) {
                    // Any remaining non-up event is swallowed; only an up inside the bounds gets
                    // past here.
                    return true;
                }

                // Locking before the TimedAction is registered makes any touch after this tap
                // return at once.
                tg.lock(this);
                CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                tg.touchArea.currentTileIndex = 0;
                TimedAction ta = new TimedAction(0.2F,
                        false, new DrataTiaCallback(this, 22));
                tg.touchArea.registerUpdateHandler(ta);

                return true;
            }

            case 27: {
                final GardenScene gs = (GardenScene) this.target;
                // Touches are ignored while inputEnabled is set; a down clears it through
                // setInputEnabled(false), and an up inside starts loadAsync.
                if (gs.inputEnabled.get()) {
                    return true;
                }

                if (event.isDown()) {
                    gs.setInputEnabled(false);
                    gs.returnButton.currentTileIndex = 1;
                    return true;
                } else if (!event.isActionCancel() && this.contains(event.x, event.y) && !event.isMove()) {
                    if (event.isUp()) {
                        gs.returnButton.currentTileIndex = 0;
                        gs.loadAsync();
                    }
                    return true;
                } else {
                    gs.returnButton.currentTileIndex = 0;
                    return true;
                }
            }

            case 28: {
                final GardenPlantMenu plantMenu = (GardenPlantMenu) this.target;
                // Ignored while the menu has a pending action or the scene's inputEnabled flag is
                // set. Any up selects EMPTY, with no bounds or down check, so a release reported
                // to this area is enough.
                if (plantMenu.pending.get() || plantMenu.scene.inputEnabled.get()) {
                    return true;
                }

                if (event.isUp()) {
                    plantMenu.selectPlantButton(PlantButtonType.EMPTY);
                }
                return true;
            }

            case 17: {
                final FishBasketSlot fbs = (FishBasketSlot) this.target;
                // The busy state comes from the utility scene's controller, and a slot without a
                // fish ignores touches; any up, with no bounds check, selects the fish by the
                // slot's index.
                if (UtilityScene.instance.controller.busy.get()) {
                    return true;
                }
                if (fbs.fishItem != null) {
                    if (event.isUp()) {
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_PLACE).play();
                        UtilityScene.instance.controller.fishBasketPanel.selectFish(fbs.index);
                    }
                }
                return true;
            }

            case 18: {
                final UtilityController utilControl = (UtilityController) this.target;
                if (utilControl.busy.get()) {
                    return true;
                }

                // A down clears the controller's busy state and the fishing HUD's dragged flag;
                // the return button's tiles show the press, and an up inside calls onCancel.
                if (event.isDown()) {
                    utilControl.setBusyState(false);
                    FishingScene.instance.hud.dragged = false;
                    utilControl.returnButton.currentTileIndex = 1;
                    return true;
                } else if (event.isActionCancel() || !this.contains(event.x, event.y) || event.isMove()) {
                    utilControl.returnButton.currentTileIndex = 0;
                    return true;
                } else if (event.isUp()) {
                    utilControl.returnButton.currentTileIndex = 0;
                    utilControl.onCancel();
                    return true;
                }
                return true;
            }

            case 23: {
                final DrawerController drawerControl = (DrawerController) this.target;
                if (drawerControl.busy.get()) {
                    return true;
                }

                // Same shape as variant 18 for the drawer: a down clears busy and the HUD's
                // scrolled flag, and an up inside closes the drawer.
                if (event.isDown()) {
                    drawerControl.setBusy(false);
                    HudScene.instance.hud.scrolled = false;
                    drawerControl.returnButton.currentTileIndex = 1;
                    return true;
                } else if (event.isActionCancel() || !this.contains(event.x, event.y) || event.isMove()) {
                    drawerControl.returnButton.currentTileIndex = 0;
                    return true;
                } else if (event.isUp()) {
                    drawerControl.returnButton.currentTileIndex = 0;
                    drawerControl.closeDrawer();
                    return true;
                }
                return true;
            }

            case 21: {
                CalendarGrid pro15 = (CalendarGrid) this.target;
                // Day cells check the drawer held by DrawerScene.instance, not their own target;
                // any up, without a bounds check, selects the cell's index.
                if (DrawerScene.instance.drawer.busy.get()) {
                    return true;
                }

                if (event.isUp()) {
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    DrawerScene.instance.drawer.calendarScreen.selectDay(pro15.getIndex());
                }
                return true;
            }

            case 24: {
                final AttireSlot as = (AttireSlot) this.target;
                if (DrawerScene.instance.drawer.busy.get()) {
                    return true;
                }

                // Empty slots (null attireType) ignore touches; an up shows the slot by its
                // slotIndex.
                if (as.attireType != null) {
                    if (event.isUp()) {
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_PLACE).play();
                        DrawerScene.instance.drawer.attireScreen.showAttireSlot(as.slotIndex, true);
                    }
                }
                return true;
            }

            case 22: {
                // Hidden tabs and tabs without a screen type report the touch as not handled
                // rather than swallowing it.
                if (!visible) {
                    return false;
                }

                final ActorStepCallback as = (ActorStepCallback) this.target;

                final DecorChangeScreenType type = (DecorChangeScreenType) as.screenType;
                if (type == null) {
                    return false;
                }

                // Bounds are tested on the callback's sprite, which need not be this control.
                final TouchControl touch = as.sprite;
                if (DrawerScene.instance.drawer.busy.get()) {
                    return true;
                }

                if (event.isDown()) {
                    // The down clears hud.scrolled; if anything sets it before the release, the
                    // release is ignored by the check below.
                    HudScene.instance.hud.scrolled = false;
                    return true;
                } else if (event.isActionCancel() || !touch.contains(event.x, event.y) || event.isMove()) {
                    return true;
                } else if (!event.isUp() || DrawerScene.instance.drawer.busy.get() ||
                        HudScene.instance.hud.scrolled) {
                    return true;
                }


                final DrawerController drawerControl = DrawerScene.instance.drawer;
                // Centre of the tab sprite in its parent's coordinates: x 100 and width 80 give
                // 140.
                final float sx = touch.x + touch.getWidth() * 0.5F;
                final float sy = touch.y + touch.getHeight() * 0.5F;
                drawerControl.applyOffset(0.75F, sx, sy);
                CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
                final DecorChangePanel2 panel2 = (DecorChangePanel2) as.panel;
                // Tapping the tab that is already active stops here and only writes busy false,
                // skipping the transition.
                if (DrawerParameter.instance.activeDecorChangeScreenType == type) {
                    drawerControl.setBusy(false);
                    return true;
                }

                DrawerParameter.instance.setDecorChangeScreenType(type);
                // Busy is raised before the tab loop and the transition, so this branch and the
                // calendar and attire branches, which read DrawerScene.instance.drawer.busy,
                // swallow touches until it is cleared.
                drawerControl.setBusy(true);

                // Tabs whose sprite is hidden or whose screen type is null keep their selection;
                // every other tab is selected exactly when its type equals the tapped one.
                for (ActorStepCallback a : panel2.decorTabs) {
                    final DecorChangeScreenType otherType = (DecorChangeScreenType) a.screenType;
                    final boolean b = (type == otherType);
                    final TouchControl otherTouch = a.sprite;
                    if (otherTouch.visible && (otherType != null)) {
                        a.setSelected(b);
                    }
                }

                // The transition is given TaggedCallback(5, panel2, type), carrying the tapped
                // panel and type.
                drawerControl.playTransition(true, Color.b,
                        new TaggedCallback(5, panel2,
                                type));
                return true;
            }
        }
    }

    /**
     * Branches 26 and 25 run the base update after their own work; every other branch runs it
     * first.
     */
    @Override
    public void onUpdate(float secondsElapsed) {
        switch (this.variant) {
            default: {
                super.onUpdate(secondsElapsed);
                return;
            }
            case 0: {
                super.onUpdate(secondsElapsed);
                final FarmStageAssets fav = (FarmStageAssets) this.target;

                // lumberActor mirrors actor1 only while actor1 exists, is visible and shows a tile
                // from 62 to 72 inclusive. Example: tile 65 shows lumberActor at tile 65, while
                // tile 73 or a hidden actor1 hides it.
                final ActorAbstract a = fav.actor1;
                if (a != null && a.visible) {
                    final int a0 = a.currentTileIndex;
                    if (a0 >= 62 && a0 <= 72) {
                        fav.lumberActor.visible = true;
                        fav.lumberActor.currentTileIndex = a0;
                        return;
                    }
                }

                fav.lumberActor.visible = false;
                return;
            }

            case 1: {
                super.onUpdate(secondsElapsed);
                final BattleActor ba = (BattleActor) this.target;
                // The battle actor's status is refreshed every frame from its body's update.
                ba.onStatusUpdate();
                return;
            }

            case 3: {
                super.onUpdate(secondsElapsed);
                final AbstractButton ab = (AbstractButton) this.target;


                // The countdown runs only in state 1; holdTimer drops by the frame time until it
                // reaches 0 or below. Example: a delay of 0.5 with 0.2 s frames gives 0.3, 0.1,
                // then -0.1, which triggers on the third frame.
                if (ab.holdTimer > 0.0F && ab.state == 1) {
                    ab.holdTimer -= secondsElapsed;
                    if (ab.holdTimer <= 0.0F) {
                        GameHelper.vibrate();
                        ab.state = 2;
                        ab.setPressed(true);

                        // The first long press creates the TextProvider with DrataTiaCallback(ab,
                        // 7), stores it in ab.owner and registers it on the button's sprite; later
                        // long presses only set its active flag again, which the release in
                        // onAreaTouched clears.
                        final TextProvider ta;
                        if (ab.owner == null) {
                            ab.owner = ta = new TextProvider(0.15F,
                                    new DrataTiaCallback(ab, 7));
                            ab.sprite.registerUpdateHandler(ta);
                        } else {
                            ab.owner.active = true;
                        }
                    }
                }
                return;
            }

            case 8: {
                super.onUpdate(secondsElapsed);
                final ActorStepCallback sc = (ActorStepCallback) this.target;
                sc.update(secondsElapsed);
                return;
            }


            case 10: {
                super.onUpdate(secondsElapsed);
                final BlacksmithGameAssets bgas = (BlacksmithGameAssets) this.target;
                // The marker text takes this sprite's color.c() as alpha each frame while it
                // exists.
                if (bgas.startMarkerText != null) {
                    bgas.startMarkerText.setAlpha(this.color.c());
                }
                return;
            }

            case 11: {
                super.onUpdate(secondsElapsed);

                final TowerEntranceStage tes = (TowerEntranceStage) this.target;
                // Slot 6 of the tutor set is read each frame; this sprite copies its tile while
                // that sprite is present and not disposed, and keeps its last tile otherwise.
                final sprite.AnimatedSprite as = tes.tutorSpriteSet[6];
                if (as == null) {
                    return;
                } else if (!as.disposed) {
                    this.currentTileIndex = as.currentTileIndex;
                }
                return;
            }

            case 15: {
                super.onUpdate(secondsElapsed);

                final DragonScholarStage dbs = (DragonScholarStage) this.target;

                // Follows the dragon sprite's color.c() as alpha while it is present, visible and
                // not disposed; otherwise the last alpha stays.
                final Entity e = dbs.dragonSprite;
                if (e != null) {
                    if (!e.disposed && e.visible) {
                        this.setAlpha(e.color.c());
                    }
                }
                return;
            }
            case 16: {
                super.onUpdate(secondsElapsed);

                final DragonBraveStage dbs = (DragonBraveStage) this.target;

                // Same as variant 15 for the brave stage's dragon sprite.
                final Entity e = dbs.dragonSprite;
                if (e != null) {
                    if (!e.disposed && e.visible) {
                        this.setAlpha(e.color.c());
                    }
                }
                return;
            }

            case 20: {
                super.onUpdate(secondsElapsed);
                final CalbeVanStageAssets mmsa = (CalbeVanStageAssets) this.target;
                // Keeps the mana ring animation pinned to the lower ring sprite's position every
                // frame.
                mmsa.manaRingAnimation.setPosition(mmsa.manaRingLowerSprite.x, mmsa.manaRingLowerSprite.y);
                return;
            }
            case 26: {
                // Only x follows landscapeTopSprite while it exists; this sprite keeps its own y
                // and is moved before the base update runs.
                final Entity e = ((LorraTraBridgeStageAssets) this.target).landscapeTopSprite;
                if (e != null) {
                    this.setPosition(e.x, this.y);
                }
                super.onUpdate(secondsElapsed);
                return;
            }
            case 25: {
                // The owning actor's overlay takes the actor's color.c() as alpha, skipped once
                // this sprite is disposed.
                if (!this.disposed) {
                    ((ActorAbstract) this.target).overlay.setAlpha(((ActorAbstract) this.target).color.c());
                }
                super.onUpdate(secondsElapsed);
                return;
            }
        }
    }

    @Override
    public void reset() {
        switch (this.variant) {
            default: {
                super.reset();
                return;
            }
            // The ActionQueue made by the variant-29 constructor is reset and registered again as
            // a modifier after the base reset, so the same queue object keeps driving this sprite.
            case 29: {
                super.reset();

                final ActionQueue queuedAction = (ActionQueue) this.target;
                queuedAction.reset();
                this.registerModifier(queuedAction);
                return;
            }
        }
    }

    //endregion

    public TouchControl(BattleActor battleActor, float pX, float pY, TextureRegion tiledTextureRegion, SceneContext engine) {
        // pX and pY go to the base sprite and are kept as the tile size; scaleAnchor becomes the
        // bottom centre, so a 64 by 96 tile gives {32, 96}.
        super(0.0F, 0.0F, pX, pY, tiledTextureRegion, engine);
        this.variant = 1;
        this.target = battleActor;
        this.tileWidth = pX;
        this.tileHeight = pY;
        this.scaleAnchor = new float[] {pX * 0.5F, pY};
    }

    public TouchControl(TextureRegion tiledTextureRegion, SceneContext engine) {
        super(0.0F, 0.0F, tiledTextureRegion, engine);
        this.variant = 29;
        // Variant 29 creates its own ActionQueue around this sprite; the queue is both the target
        // and a modifier registered at once, and reset registers it again.
        this.target = new ActionQueue(this);
        registerModifier((QueuedAction) this.target);
    }

    public TouchControl(Object obj, float pX, TextureRegion tiledTextureRegion, SceneContext engine, int var) {
        // General form: x is given, y is 0, and the caller picks the variant.
        super(pX, 0.0F, tiledTextureRegion, engine);
        this.variant = var;
        this.target = obj;
    }

    public TouchControl(ActorStepCallback callback, float pY, TextureRegion tiledTextureRegion, SceneContext engine) {
        // Decor tab (variant 22) at x 0 and the given y.
        super(0.0F, pY, tiledTextureRegion, engine);
        this.variant = 22;
        this.target = callback;
    }

    public TouchControl(DialogAbstract db2, TextureRegion tex, SceneContext engine) {
        // The dialog button starts at -Integer.MAX_VALUE on both axes.
        super(-Integer.MAX_VALUE, -Integer.MAX_VALUE, tex, engine);
        this.variant = 2;
        this.target = db2;
    }

    public TouchControl(TextBox tb, float x, TextureRegion region, SceneContext engine) {
        super(x, 30.0F, region, engine);
        this.variant = 5;
        this.target = tb;
    }

    public TouchControl(Object obj, float x, float y, TextureRegion tex, SceneContext engine, int variant) {
        super(x, y, tex, engine);
        this.variant = variant;
        this.target = obj;
    }

    public TouchControl(Object obj, TextureRegion tex, SceneContext engine, int variant) {
        super(0.0F, 0.0F, tex, engine);
        this.variant = variant;
        this.target = obj;
    }

    public TouchControl(StageBase sb, TextureRegion tex, SceneContext engine, int variant) {
        // Stage-owned sprites start at 0, -95; which branch runs depends on the caller's variant.
        super(0.0F, -95.0F, tex, engine);
        this.variant = variant;
        this.target = sb;
    }

    public TouchControl(UpgradeDialog db2, float x, TextureRegion tex, SceneContext engine) {
        super(x, 10.0F, tex, engine);
        this.variant = 6;
        this.target = db2;
    }

    public TouchControl(TowerEntranceStage tes, TextureRegion tex, SceneContext engine) {
        super(16.0F, -22.0F, tex, engine);
        this.variant = 11;
        this.target = tes;
    }

    public TouchControl(SpeechBubble sb, float x, TextureRegion tex, SceneContext engine) {
        super(x, 4.0F, tex, engine);
        this.variant = 14;
        this.target = sb;
    }

    public TouchControl(FarmStageAssets fav, TextureRegion tex, SceneContext engine) {
        super(320.0F, -33.0F, tex, engine);
        this.variant = 0;
        this.target = fav;
    }

    public TouchControl(DraraNorGameAssets spga, TextureRegion tex, SceneContext engine) {
        super(540.0F, 124.0F, tex, engine);
        this.variant = 19;
        this.target = spga;
    }

    public TouchControl(LorraTraBridgeStageAssets dpka, TextureRegion tex, SceneContext engine) {
        super(448.0F, 524.0F, tex, engine);
        this.variant = 26;
        this.target = dpka;
    }


    // The one-off names battle actors call on their body.
    public void setScaleAnchor(final float[] anchor) {
        // The array needs at least two entries: x, then y, of the scale centre.
        setScaleCenter(anchor[0], anchor[1]);
    }

    /** A battle body's rest frames after an animation (= setCurrentTileIndex). */
    public void setFrameRate(final int index) {
        setCurrentTileIndex(index);
    }

    public void setAnimationLayer(final int index) {
        setCurrentTileIndex(index);
    }

    public void playSound(final int index) {
        // Sets the current tile, as setFrameRate and setAnimationLayer do.
        setCurrentTileIndex(index);
    }

    public void setTranslation(final float x, final float y) {
        setPosition(x, y);
    }

    public void removeAction(final motion.MoveAction action) {
        // Detaches a MoveAction by unregistering it as an entity modifier.
        unregisterEntityModifier(action);
    }
}
