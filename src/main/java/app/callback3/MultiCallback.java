/*
 * One callback class serves many listener interfaces across menus, inventory, quest events, ads,
 * analytics and purchases. The kind set at construction picks the branch inside each multi-branch
 * method, and the payload is cast to whatever object that branch acts on. saveState, pause,
 * onAdLoaded and onAnimationFinished ignore kind and use a single payload type. A caller must pair
 * each kind with the payload type its branches expect, because a mismatch fails with
 * ClassCastException only when the callback fires.
 */
package app.callback3;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.s0_2;

import ads.AdCache;
import ads.LoadedAd;
import ads.AdLoadListener;
import ads.AdPlacement;
import app.analytics.EventLoggerImpl;
import app.analyticsfilter.EventFilters;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.callbacks.CallbackWrapper;
import app.callbacks2.ActionCallback;
import app.callbacks2.IncomeProgressPanel;
import app.callbacks2.InventoryGridScreen;
import app.dispatch2.MoveListener;
import particles.ParticleEmitter;
import entity.Entity;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import app.event.StageEventHandler;
import app.logging.TaskAdapter;
import app.mainmenu.ChangeLoginDialog;
import app.mainmenu.LoginPanel;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.mainmenu.NewUpdateCallback;
import app.mainmenu.RetryCallback;
import app.mainmenu.StepListener;
import app.mainmenu.SyncCompletionListener;
import app.mainmenu.UnlinkAccountCallback;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import billing.PendingPurchase;
import billing.PurchaseOfferings;
import app.purchase.RestorePurchasesTask;
import app.results.ResultDispatcher;
import app.scene.SceneResources;
import shape.RectangleSprite;
import app.state.SavedStateWriter;
import app.text.Completable;
import app.text.GameHelper;
import app.ui.UiTask;
import app.util.ActionWrapperB;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Lifecycle;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveSlotLoader;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3004;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00416;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00501;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.util.color.Color;

public final class MultiCallback implements ActionListener, AnimationListener, MoveListener, Completable, AdLoadListener, Lifecycle, ResultCallback, SavedStateWriter {
    /**
     * kind is matched against a different set of case labels in each method, and a value with no
     * matching label takes that method's default branch; for example, kind 11 in onStep runs the
     * default step-3 logic.
     */
    public final int kind;
    public final Object payload;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public void saveState(Bundle bundle) {
        // The payload must be the analytics logger; getClass() makes a null payload fail here with
        // NullPointerException before anything is logged.
        EventLoggerImpl eventLogger = (EventLoggerImpl) this.payload;
        eventLogger.getClass();
        // Logging is skipped when the filters block the clx origin or the _ae event name, or when
        // the bundle holds any blocked parameter key; only otherwise is _r set to 1 and the event
        // sent.
        if (EventFilters.blockedOrigins.contains("clx") || EventFilters.blockedEvents.contains("_ae")) {
            return;
        }
        Iterator it = EventFilters.blockedParams.iterator();
        while (it.hasNext()) {
            if (bundle.containsKey((String) it.next())) {
                return;
            }
        }
        bundle.putLong("_r", 1L);
        eventLogger.connector.logEvent("clx", "_ae", bundle);
    }

    /**
     * Ignores kind: the payload is always treated as a NewUpdateCallback, and pausing re-enables
     * touch on its owning scene.
     */
    @Override
    public void pause() {
        ((NewUpdateCallback) this.payload).owner.setTouchEnabled(true);
    }

    @Override
    public void onFailure(String str) {
        // Kind 11 refreshes the main menu reached through three nested wrappers, 15 and 17 report
        // on the login dialog, and every other kind treats the payload as a RetryCallback.
        switch (this.kind) {
            case 11:
                MainMenuScene.refreshMenu(((NewUpdateCallback) ((MultiCallback) ((ActionCallback) ((CallbackWrapper) this.payload).target).target).payload).owner);
                return;
            case 15:
                ChangeLoginDialog changeLoginDialog = ((UnlinkAccountCallback) this.payload).screen;
                // A null message falls back to the generic link-failure text, so callers may pass
                // null.
                if (str == null) {
                    str = GameHelper.getStringResource(R.string.mainmenu_change_login_link_account_fail_info);
                }
                changeLoginDialog.getActiveScreen().hide();
                changeLoginDialog.showMessage(str);
                changeLoginDialog.setMode(0);
                return;
            case 17:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
                TaskAdapter taskAdapter = (TaskAdapter) ((CallbackWrapper) this.payload).target;
                ChangeLoginDialog changeLoginDialog2 = (ChangeLoginDialog) taskAdapter.target;
                // The message shown depends only on whether the adapter's payload is non-null:
                // non-null selects the invalid game ID text, and null selects the invalid social
                // media ID text.
                changeLoginDialog2.getActiveScreen().hide();
                ((ChangeLoginDialog) taskAdapter.target).setMode(1);
                ((ChangeLoginDialog) taskAdapter.target).showMessage(GameHelper.getStringResource((String) taskAdapter.payload != null ? R.string.mainmenu_sign_in_invalid_game_id_information : R.string.mainmenu_sign_in_invalid_social_media_id_information));
                return;
            default:
                RetryCallback retryCallback = (RetryCallback) this.payload;
                retryCallback.owner.menu.popupOverlay.hide();
                String stringResource = GameHelper.getStringResource(R.string.mainmenu_overwrite_sync_game_data_fail_info);
                DialogBox dialogBox = retryCallback.owner.menu.loadingDialog;
                // The loading dialog may be absent; touch is re-enabled either way, so the menu
                // does not stay locked after a failed sync.
                if (dialogBox != null) {
                    dialogBox.showText(stringResource, null);
                }
                retryCallback.owner.menu.setTouchEnabled(true);
                return;
        }
    }

    @Override
    public void resume() {
        ComponentActivity activity = GameHelper.instance.activity;
        ActionCallback actionCallback = new ActionCallback(this, 3);
        // Registers an activity-result launcher whose results go through ResultDispatcher mode 23
        // to an ActionCallback wrapping this instance with mode 3.
        activity.registerForActivityResult(new s0_2(3), new ResultDispatcher(actionCallback, 23));
        // Bit 1: update type set, bit 2: asset pack deletion flag set.
        byte setProperties = (byte) ((byte) ((byte) 1 | 2) | 2);
        if (setProperties == 3) {
            throw null;
        }
        StringBuilder builder = new StringBuilder();
        if ((setProperties & 1) == 0) {
            builder.append(" appUpdateType");
        }
        if ((setProperties & 2) == 0) {
            builder.append(" allowAssetPackDeletion");
        }
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }

    @Override
    public void onCancel() {
        // Cancellation has an effect only for kinds 15 and 17; kind 11 and every other kind return
        // immediately.
        switch (this.kind) {
            case 11:
                return;
            case 15:
                UnlinkAccountCallback unlinkAccountCallback = (UnlinkAccountCallback) this.payload;
                unlinkAccountCallback.screen.getActiveScreen().hide();
                unlinkAccountCallback.screen.setMode(0);
                return;
            // Kind 17 closes the whole dialog, whereas kind 15 only hides the active screen and
            // resets the dialog to mode 0.
            case 17:
                TaskAdapter taskAdapter = (TaskAdapter) ((CallbackWrapper) this.payload).target;
                ((ChangeLoginDialog) taskAdapter.target).getActiveScreen().hide();
                ((ChangeLoginDialog) taskAdapter.target).closeDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                Event3004 event3004 = (Event3004) this.payload;
                // Shows the single reward item as obtained, with a CallbackDispatcher in mode 5
                // bound to the event as the follow-up.
                event3004.showCombinationsObtained(new InventoryType[]{event3004.rewardItem.getInventoryType()}, 0, new CallbackDispatcher(5, event3004, null));
                return;
            case 2:
                EventQuest00416 eventQuest00416 = (EventQuest00416) this.payload;
                eventQuest00416.runeSmith.standFacing(Direction.LEFT);
                return;
            case 3:
                // The quest event is advanced before the actor is hidden; both come from the
                // emitter payload.
                ParticleEmitter particleEmitter = (ParticleEmitter) this.payload;
                ((EventQuest00501) particleEmitter.event).advanceEvent(null);
                ((ActorAbstract) particleEmitter.actor).setVisible(false);
                return;
            case 4:
                ((InventoryOverlayScene) this.payload).onTransitionFinished();
                return;
            case 6:
                InventoryScene.instance.inventoryLayer.setActive(false);
                return;
            case 7:
                // Markers are built only once, because the null check stops a second completion
                // from duplicating them.
                IncomeProgressPanel incomePanel = (IncomeProgressPanel) this.payload;
                if (incomePanel.markers == null) {
                    incomePanel.markers = new ArrayList<>();
                    // Eight fixed slots; a slot gets a marker when its threshold is positive and
                    // not below the highest income. Example: a highest income of 500 with
                    // thresholds 100, 1000 and 0 gives no marker for slot 0 (500 > 100), a marker
                    // for slot 1 and none for slot 2 (threshold 0).
                    for (int i = 0; i < 8; i++) {
                        int highestIncome = GeneralParameter.current.highestIncome;
                        int threshold = incomePanel.layout.incomeThresholds[i];
                        if (highestIncome <= threshold && threshold > 0) {
                            Entity slot = incomePanel.layout.slots[i];
                            RectangleSprite rectangleSprite = new RectangleSprite(slot.x, slot.y, 4.0f, 4.0f, GameHelper.instance.engine.p);
                            rectangleSprite.setTint(IncomeProgressPanel.markerColor);
                            rectangleSprite.blendFunctionSource = 770;
                            rectangleSprite.blendFunctionDestination = 771;
                            // Only slot 7, with income strictly below its threshold, gets the
                            // combined scale and fade pulse; equal income still passes the outer
                            // test but takes the fade-only branch. Both sequences last 0.25 + 0.15
                            // + 0.25 = 0.65 seconds, so scale and fade stay in step when run in
                            // parallel.
                            if (GeneralParameter.current.highestIncome < incomePanel.layout.incomeThresholds[i] && i == 7) {
                                Modifier[] scaleModifiers = {new ScaleModifier(0.25f, 1.0f, 1.2f), new DelayModifier(0.15f), new ScaleModifier(0.25f, 1.2f, 1.0f)};
                                SequenceModifier scaleSequence = new SequenceModifier(null, null, scaleModifiers);
                                Modifier[] alphaModifiers = {new AlphaModifier(0.25f, 1.0f, 0.6f, 0), new AlphaModifier(0.25f, 0.6f, 1.0f, 0), new DelayModifier(0.15f)};
                                Modifier[] parallelModifiers = {scaleSequence, new SequenceModifier(null, null, alphaModifiers)};
                                ParallelModifier parallelModifier = new ParallelModifier(null, parallelModifiers);
                                rectangleSprite.registerEntityModifier(new ModifierAction(parallelModifier, -1));
                            } else {
                                Modifier[] alphaModifiers = {new AlphaModifier(0.25f, 1.0f, 0.6f, 0), new AlphaModifier(0.25f, 0.6f, 1.0f, 0), new DelayModifier(0.15f)};
                                SequenceModifier alphaSequence = new SequenceModifier(null, null, alphaModifiers);
                                rectangleSprite.registerEntityModifier(new ModifierAction(alphaSequence, -1));
                            }
                            // Each marker is attached to the layer and also kept in the list, and
                            // that list is what marks the panel as already built.
                            incomePanel.layer.attachChild(rectangleSprite);
                            incomePanel.markers.add(rectangleSprite);
                        }
                    }
                }
                return;
            case 9:
                return;
            case 12:
                // Loads save data in the background; completion goes to an ActionCallback wrapping
                // this instance with mode 4.
                ActionCallback actionCallback = new ActionCallback(this, 4);
                GeneralParameter generalParameter = GeneralParameter.current;
                GameHelper.runInBackground(new SaveSlotLoader(1, 1, actionCallback));
                return;
            case 13:
                Color color = MainMenuScene.defaultColor;
                // The pending attire is read and cleared before it is granted, so a later
                // completion does not grant it again; the contains check keeps the unlocked
                // collection free of duplicates.
                AttireType attireType = PendingPurchase.pendingAttire;
                PendingPurchase.pendingAttire = null;
                if (attireType != null && !GeneralParameter.current.unlockedAttireTypes.contains(attireType)) {
                    GeneralParameter.current.unlockedAttireTypes.add(attireType);
                }
                Activity activity = GameHelper.instance.activity;
                // The follow-up work runs on the Android UI thread through UiTask mode 22.
                activity.runOnUiThread(new UiTask(22, this, activity));
                return;
            case 14:
                MainMenuScene2 mainMenuScene2 = (MainMenuScene2) this.payload;
                mainMenuScene2.onTransitionFinished();
                return;
            default:
                // Purchases are restored only when a game ID is available; otherwise nothing
                // happens.
                PurchaseOfferings purchaseManager = GameHelper.instance.activity.purchaseHelper;
                ActionCallback restoreCallback = new ActionCallback(this, 8);
                if (purchaseManager.getGameId(true) != null) {
                    GameHelper.runInBackground(new RestorePurchasesTask(purchaseManager, restoreCallback));
                }
                return;
        }
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
                return;
            case 6:
                // The sack tab and its cursor are refreshed before the highlighted slot is
                // selected, so the selection applies to the updated grid.
                InventoryScene.instance.inventoryLayer.sackTab.refresh();
                InventoryScene.instance.inventoryLayer.sackTab.updateCursor();
                ((InventoryGridScreen) ((CallbackWrapper) ((StageEventHandler) this.payload).target).target).selectSlot(InventoryParameter.instance.highlightedInventorySlotIndex, true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStep(int step) {
        switch (this.kind) {
            case 2:
                return;
            default:
                // Only step 3 triggers the scale effect on the emitter's actor; kind 2 ignores
                // every step.
                if (step == 3) {
                    ((ActorAbstract) ((ParticleEmitter) this.payload).actor).registerEntityModifier(new ScaleEffect(0.5f, 1));
                }
                return;
        }
    }

    @Override
    public void onAdLoaded() {
        // Stores the loaded ad in the cache under its placement ID; the ad, placement and cache
        // all come from the wrapper's three fields.
        final ActionWrapperB actionWrapperB = (ActionWrapperB) this.payload;
        ((AdCache) actionWrapperB.third).loadedAds.put(((AdPlacement) actionWrapperB.second).id, (LoadedAd) actionWrapperB.first);
    }

    /**
     * Clears the hall assets' animating flag when the animation ends, whatever the kind.
     */
    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        ((HallStageAssets) this.payload).animating = false;
    }

    @Override
    public void update() {
        switch (this.kind) {
            case 4:
                // All common assets are stopped before the inventory info panel loads its
                // resources and the inventory scene is shown.
                CommonAssets.stopAll();
                InventoryScene inventoryScene = InventoryScene.instance;
                inventoryScene.getClass();
                GameHelper gameHelper = GameHelper.instance;
                inventoryScene.infoPanel.loadResources(gameHelper.engine, gameHelper.activity);
                InventoryScene.instance.scene = InventoryOverlayScene.sceneInstance;
                InventoryScene.instance.inventoryLayer.getClass();
                InventoryScene.instance.show();
                return;
            case 9:
                MainMenuScene mainMenuScene = ((StepListener) ((CallbackWrapper) this.payload).target).mainMenuScene;
                LoginPanel loginPanel = mainMenuScene.loginPanel;
                NewUpdateCallback newUpdateCallback = new NewUpdateCallback(mainMenuScene, 0);
                // The login panel is marked as animating before the progress popup opens, and the
                // SyncCompletionListener receives a fresh NewUpdateCallback in mode 0 together
                // with the panel.
                loginPanel.animating = true;
                loginPanel.owner.popupOverlay.showProgress(R.string.mainmenu_work_in_progress_check_game_data, R.integer.mainmenu_work_in_progress_check_game_data_offset, new SyncCompletionListener(loginPanel, newUpdateCallback));
                return;
            default:
                // A new MainMenuScene replaces the static instance; its textures load before
                // show(), and the payload is notified last. The common assets the menu is built from
                // load first (once; loadAll does nothing while they are still loaded).
                CommonAssets.loadAll();
                MainMenuScene.instance = new MainMenuScene();
                MainMenuScene.instance.sceneRoot = MainMenuScene2.instance;
                MainMenuScene.instance.loadMainMenuTextures();
                MainMenuScene.instance.start();
                ((MainMenuScene2) this.payload).onMainMenuLoaded();
                return;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 11:
                return;
            case 15:
                // On success, the dialog is reset to mode 0 just as on failure; the two paths
                // differ only in the message shown.
                ChangeLoginDialog changeLoginDialog = ((UnlinkAccountCallback) this.payload).screen;
                changeLoginDialog.getActiveScreen().hide();
                changeLoginDialog.showMessage(GameHelper.getStringResource(R.string.mainmenu_change_login_link_account_success_info));
                changeLoginDialog.setMode(0);
                return;
            case 17:
                ChangeLoginDialog changeLoginDialog2 = (ChangeLoginDialog) ((TaskAdapter) ((CallbackWrapper) this.payload).target).target;
                // Sign-in success does not finish here: a progress screen starts, with a
                // TaskAdapter in mode 9 carrying this instance and the result object onward.
                changeLoginDialog2.getActiveScreen().showProgress(R.string.mainmenu_work_in_progress_sign_in, R.integer.mainmenu_work_in_progress_sign_in_offset, new TaskAdapter(9, this, obj));
                return;
            default:
                RetryCallback retryCallback = (RetryCallback) this.payload;
                // The popup overlay is null-checked here before it is hidden, whereas the failure
                // path hides it unconditionally.
                DialogAbstract dialogBox2 = retryCallback.owner.menu.popupOverlay;
                if (dialogBox2 != null) {
                    dialogBox2.hide();
                }
                String stringResource = GameHelper.getStringResource(R.string.mainmenu_overwrite_sync_game_data_success_info);
                DialogBox dialogBox = retryCallback.owner.menu.loadingDialog;
                if (dialogBox != null) {
                    dialogBox.showText(stringResource, null);
                }
                retryCallback.owner.menu.setTouchEnabled(true);
                return;
        }
    }
}
