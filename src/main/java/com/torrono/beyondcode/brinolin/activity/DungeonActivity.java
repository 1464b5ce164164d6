/*
 * Hosts the game's activity. onCreate builds the shared GameHelper, sets asset base paths, starts
 * the purchase session, analytics and a signing-certificate check, then requests consent. The
 * lifecycle methods keep music, the AndEngine engine, the banner and ServerTimeSync in step with
 * the activity. Every ad method except initializeAds waits on adsInitialized and skips Firebase
 * Test Lab. Each ad request comes from buildAdRequest, which reads the stored IAB TCF consent
 * strings to choose personalised or non-personalised ads. onBackPressed sends the back key to the
 * scene named by GeneralParameter.current.
 */
package com.torrono.beyondcode.brinolin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.torrono.beyondcode.brinolin.book.booktype.BookRecipe;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.PopupPanel;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameResultDialog;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameSequenceCallback;
import com.torrono.beyondcode.brinolin.mixgame.MixGameTouchSprite;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.servercall.CloudSaveUploader;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.beyondcode.brinolin.utility.UtilityController;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Purchases;

import appcompat.AppCompatSavedStateProvider;
import appcompat.ContextAvailableListener;

import app.music.TrackRegistry;

import audiopath.AudioPathConfig;

import app.battle.control.BattleScene;

import billing.AdInitListener;
import billing.AdLoadCallback;
import billing.AdStatusRunnable;
import billing.ConsentCompleteCallback;
import billing.ConsentUtils;
import billing.CustomerInfoHandler;
import billing.EntitlementCheck;
import billing.PurchaseOfferings;
import billing.PurchaseSession;
import billing.RewardAdPresenter;

import app.book.BookScene;
import app.book.CombinationDialog;

import bookui.BookEntry;

import app.dialog.DelayedCallback;

import consenterror.ConsentErrorListener;

import consentflow.PropCallback;

import consentparams.ConsentRequestParams;

import doll.ui.DecorInfoDialog;

import app.doll.ui.DecorChangePanel2;

import app.fishing.ui.FishingSceneLayer;

import font.FontConfig;

import gameactivity.BaseActivity;

import app.text.GameHelper;

import app.garden.GardenConfirmBox;
import app.garden.GardenScene;

import graphics.SpriteFactory;

import input.TouchEvent;

import app.inventory.InventoryScene;

import inventoryui.InventoryDialog;

import app.mainmenu.MainMenuScene;

import minigame.MiniGameController;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import render.RenderHolder;

import app.requestboard.ui.RequestBoardScene;

import rewardads.RewardedAdLoadCallback;

import entity.Entity;

import sfxpath.SfxPathConfig;

import startup.ContextInstaller;

import surfaceview.GameSurfaceView;

import touch.TouchListener;

import app.tutorial.TutorialScene;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TouchListener is implemented with a consumeEvent that declines every event, so touches are left
 * to whatever else handles them.
 */
public class DungeonActivity extends BaseActivity implements TouchListener {

    /** Whether the fishing bonus is held (FishType: fossils, rarer fish). No file of the tree shows where it is granted (lost): the least that works, never held. */
    public boolean hasFishingBonus() {
        return false;
    }

    /**
     * Given 0 by the static initializer below.
     */
    public static final int DEFAULT_MODE;
    public RenderHolder renderHolder;
    /**
     * Null while no interstitial is held; loadInterstitial loads only while it is null, and
     * checkNoAdsAndShowInterstitial needs it non-null to go ahead.
     */
    public InterstitialAd interstitialAd;
    /**
     * loadRewardedAd starts no new load while this is non-null.
     */
    public RewardedAd rewardedAd;
    /**
     * Cleared at the start of maybeShowAd, whether or not the ad gates let it post anything.
     */
    public boolean adPending;
    public FirebaseAnalytics analytics;
    /**
     * Shared by the ad and purchase paths: it counts interstitial load attempts, holds the
     * customerInfo reset before each entitlement check, and onCreate starts its purchase session
     * when sdkHandle is null.
     */
    public final PurchaseOfferings purchaseHelper;
    public final CloudSaveUploader cloudSaveUploader;
    public final DelayedCallback delayedCallback;
    /**
     * The gate for every other ad method; it stays false until initializeAds runs, so no request,
     * load or show can start before the SDK has been initialised.
     */
    public final AtomicBoolean adsInitialized;
    /** The save's bonus flags, under the name FishType reads them by (the activity itself, see hasFishingBonus). */
    public final DungeonActivity saveData = this;
    /**
     * Picks how the slide puzzle's tutorial line closes (EventSH02: fadeIn when set, else fadeOut);
     * off unless set.
     */
    public boolean useFadeIn;
    /** The spinner showBusyIndicator lays over the game while the title screen's account work runs. */
    public android.widget.ProgressBar busyIndicator;
    /** Posts work to the main thread (the attire store's opening, Event4902). */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The saved-state provider and context listener are registered in the constructor so they are
     * in place before the saved-state registry is restored during onCreate.
     */
    public DungeonActivity() {
        this.getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new AppCompatSavedStateProvider(this));
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
        this.purchaseHelper = new PurchaseOfferings();

        this.cloudSaveUploader = new CloudSaveUploader();

        this.delayedCallback = new DelayedCallback(17);
        new AtomicBoolean(false);
        this.adsInitialized = new AtomicBoolean(false);
    }

    public final boolean isTestLab() {
        // Only the exact setting value "true" counts; a missing setting reads as null and gives
        // false.
        return "true".equals(android.provider.Settings.System.getString(this.getContentResolver(), "firebase.test.lab"));
    }

    /**
     * Runs its body at most once per flag value: the flag is set before MobileAds.initialize, so
     * every later ad call sees the gate open at once, even while the SDK is still starting.
     */
    public final void initializeAds() {
        if (!adsInitialized.get()) {
            adsInitialized.getAndSet(true);

            // initialize the ad provider SDK
            MobileAds.initialize(this, new AdInitListener());

            // On Test Lab the SDK is still initialised, but no banner is requested and no status
            // runnable is posted.
            if (!this.isTestLab()) {
                AdRequest request = this.buildAdRequest();
                // buildAdRequest cannot return null here, because the flag was set above.
                this.adView.loadAd(request);
                // Posted through GameHelper.instance.activity, which onCreate sets to this
                // activity, so initializeAds depends on onCreate having run first.
                GameHelper.instance.activity.runOnUiThread(new AdStatusRunnable(this, 1));
            }
        }
    }

    public final void loadRewardedAd() {
        // Three gates: no rewarded ad already held, not on Test Lab, and ads initialised; failing
        // any one makes the call do nothing.
        if (this.rewardedAd == null && !this.isTestLab() && this.adsInitialized.get()) {
            AdRequest request = this.buildAdRequest();
            // The unit id is produced by CommonUtils.unscramble from the key kept on GameHelper;
            // the load result goes to RewardedAdLoadCallback kind 1.
            RewardedAd.load(this, CommonUtils.unscramble(12, GameHelper.instance.rewardedUnitKey), request, new RewardedAdLoadCallback(this, 1));
        }
    }

    public final AdRequest buildAdRequest() {
        // Returns null before initializeAds has run; every caller checks adsInitialized first, so
        // none of them receives null.
        if (this.adsInitialized.get()) {
            zzj consentInfo = ConsentUtils.consentInformation;

            // An absent preference key reads as an empty string, which the bit and purpose checks
            // below are then given as is.
            SharedPreferences prefs = SpriteFactory.getPreferences(this.getApplicationContext());

            String purposeStr = prefs.getString("IABTCF_PurposeConsents", "");
            String vendorStr = prefs.getString("IABTCF_VendorConsents", "");
            String vendorLegInStr = prefs.getString("IABTCF_VendorLegitimateInterests", "");
            String purposeLegInStr = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
            // Bit 755 is looked up in both the vendor consent string and the vendor
            // legitimate-interest string, and both results feed the purpose checks.
            boolean vendorConsent = ConsentUtils.hasBit(755, vendorStr);
            boolean vendorLI = ConsentUtils.hasBit(755, vendorLegInStr);

            // Purposes 1, 3 and 4 are the ones checked for consent.
            ArrayList<Integer> purposeConsents = new ArrayList<>();
            purposeConsents.add(1);
            purposeConsents.add(3);
            purposeConsents.add(4);

            // Purposes 2, 7, 9 and 10 are the ones checked for legitimate interest.
            ArrayList<Integer> purposeLI = new ArrayList<>();
            purposeLI.add(2);
            purposeLI.add(7);
            purposeLI.add(9);
            purposeLI.add(10);

            boolean consentsAvailable = ConsentUtils.hasPurposeConsents(purposeConsents, purposeStr, vendorConsent);
            // The legitimate-interest check runs only when the consent check has passed, so both
            // must hold; for example, all purposes granted but bit 755 missing from both vendor
            // strings leads to the non-personalised request.
            boolean liAvailable = consentsAvailable && ConsentUtils.hasPurposeLegitimateInterests(purposeLI, purposeStr, purposeLegInStr, vendorConsent, vendorLI);
            if (consentsAvailable && liAvailable) {
                // if consents are available, create a regular ad request
                return new AdRequest.Builder().build();
            }
            // if not, configure the request to get non-personalized ads instead
            Bundle extras = com.google.android.gms.internal.ads.i_2.g("npa", "1");
            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        return null;
    }

    public final void maybeShowAd() {
        this.adPending = false;
        if (!this.isTestLab() && this.adsInitialized.get()) {
            // Status runnable kind 0 is posted to the UI thread; on Test Lab or before
            // initialisation nothing is posted.
            this.runOnUiThread(new AdStatusRunnable(this, 0));
        }
    }

    /**
     * runBehindAd may be null; when no load starts, a non-null one is completed at once so the
     * caller's flow goes on without an ad.
     */
    public final void loadInterstitial(RewardAdPresenter runBehindAd) {
        if (this.interstitialAd == null && !this.isTestLab() && this.adsInitialized.get()) {
            // Counted before the load is issued, so this counts load attempts, not loaded ads.
            ++this.purchaseHelper.interstitialLoadCount;
            AdRequest request = this.buildAdRequest();
            // AdLoadCallback receives both this activity and runBehindAd, so the caller's
            // continuation follows the load result.
            InterstitialAd.load(this, CommonUtils.unscramble(12, GameHelper.instance.interstitialUnitKey), request, new AdLoadCallback(this, runBehindAd));
        } else {
            if (runBehindAd != null) {
                runBehindAd.onComplete();
            }
        }
    }

    /**
     * Starts an entitlement check against the no-ads product list, with DispatchCallback kind 11
     * as the action; it does nothing on Test Lab or before ads are initialised.
     */
    public final void checkNoAdsPurchase() {
        if (!this.isTestLab() && this.adsInitialized.get()) {
            AttireType[] targetProducts = AttireType.ATTIRE_TYPE_NO_ADS_LIST;
            DispatchCallback action = new DispatchCallback(this, 11);
            PurchaseOfferings purchaseHelper = this.purchaseHelper;
            EntitlementCheck runnable = new EntitlementCheck(purchaseHelper, targetProducts, action, 25);
            // customerInfo is cleared before each check so EntitlementCheck cannot pick up the
            // result of an earlier one.
            purchaseHelper.customerInfo = null;

            if (Purchases.isConfigured()) {
                Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoHandler(purchaseHelper, runnable, 2));
            } else {
                // Without a configured Purchases instance the check runs straight away with null
                // customer info.
                runnable.onResult(null);
            }
        }
    }

    /**
     * runBehindAd must be non-null: it either goes into RewardAdPresenter behind the entitlement
     * check or gets onFailure(null) at once.
     */
    public final void checkNoAdsAndShowInterstitial(ResultCallback runBehindAd) {
        // if we can show it
        if (this.interstitialAd != null && !this.isTestLab() && this.adsInitialized.get()) {
            AttireType[] targetProducts = AttireType.ATTIRE_TYPE_NO_ADS_LIST;
            // Same entitlement path as checkNoAdsPurchase, but with RewardAdPresenter as the
            // action that runs after the no-ads products are checked.
            RewardAdPresenter action = new RewardAdPresenter(this, runBehindAd);
            PurchaseOfferings purchaseHelper = this.purchaseHelper;
            EntitlementCheck runnable = new EntitlementCheck(purchaseHelper, targetProducts, action, 25);
            purchaseHelper.customerInfo = null;

            if (Purchases.isConfigured()) {
                Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoHandler(purchaseHelper, runnable, 2));
            } else {
                runnable.onResult(null);
            }
        } else {
            // No interstitial held, Test Lab, or ads not initialised: the caller is told at once
            // instead of waiting.
            runBehindAd.onFailure(null);
        }
    }

    /**
     * Called from onResume and from every focus gain, so the bars are hidden again each time the
     * activity comes back or regains its window.
     */
    public static void applyImmersiveMode(DungeonActivity activity, GameSurfaceView decor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // hide system bars using this newer API
            activity.getWindow().setDecorFitsSystemWindows(false);
            // Window.getInsetsController may return null, so hiding is skipped in that case while
            // the decor-fits change above still applies.
            if (activity.getWindow().getInsetsController() != null) {
                activity.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                activity.getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // hide system bars using deprecated api
            decor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        GeneralParameter parameter = GeneralParameter.current;
        // With no current parameter or no scene recorded, the else branch hands the key to the
        // main menu, if one exists.
        if (parameter != null && parameter.sceneToLoad != null) {
            Exception error;
            // route the back key to the scene that is currently shown
            switch (GeneralParameter.current.sceneToLoad) {
                case INVENTORY:
                {
                    // The inventory's detail dialog is closed first when its popup is showing and
                    // not expanded; only otherwise does the layer go back.
                    InventoryController inventoryLayer = InventoryScene.instance.inventoryLayer;
                    AtomicBoolean busy = inventoryLayer.busy;
                    InventoryDialog dialog = inventoryLayer.itemPanel.detailDialog;
                    if (dialog != null && !dialog.animating.get()) {
                        PopupPanel popupPanel = dialog.popupPanel;
                        if (popupPanel.background.visible && !popupPanel.expanded) {
                            // Input is locked before hiding so a tap during the close animation
                            // cannot reach the dialog.
                            dialog.setInputLocked(true);
                            dialog.hidePopup();
                            break;
                        }
                    }
                    if (!busy.get()) {
                        try {
                            inventoryLayer.goBack();
                        } catch (Exception e) {
                            // If goBack throws after it set busy, the flag is cleared here;
                            // otherwise the layer would stay busy and ignore every later back
                            // press.
                            if (busy.get()) {
                                inventoryLayer.setBusy(false);
                            }
                        }
                    }
                    break;
                }
                case MIXGAME:
                {
                    MixGameScene scene = MixGameScene.instance;
                    AtomicBoolean inputFlag = scene.isInputEnabled;
                    MixGameResultDialog resultDialog = scene.resultDialog;
                    // While the result dialog is animating, a shown and skippable result is
                    // skipped, and the code then goes on to the input checks below instead of
                    // stopping.
                    if (resultDialog != null) {
                        if (!resultDialog.animating.get()) {
                            int mode = resultDialog.mode;
                            PopupPanel popupPanel;
                            // Mode 0 only hides the popup, while modes 1 and 2 also drop
                            // confirmPending; any other mode falls through to the checks below.
                            if (mode == 0 && (popupPanel = resultDialog.popupPanel).background.visible && !popupPanel.expanded) {
                                resultDialog.setInputLocked(true);
                                resultDialog.hidePopup();
                                break;
                            } else if (mode == 1 || mode == 2) {
                                PopupPanel modePanel = resultDialog.popupPanel;
                                if (modePanel.background.visible && !modePanel.expanded) {
                                    resultDialog.confirmPending = false;
                                    resultDialog.setInputLocked(true);
                                    resultDialog.hidePopup();
                                    break;
                                }
                            }
                        } else if (resultDialog.resultShown && resultDialog.canSkip) {
                            resultDialog.skipResult();
                        }
                    }
                    // With isInputEnabled false and a pending update, back pauses the game unless
                    // a clear is pending or the play/pause button is BLANK; example:
                    // hasPendingUpdate true, hasPendingClear false and a normal button lead to
                    // pauseGame.
                    if (!inputFlag.get()) {
                        MixGameParameter mixParameter = MixGameParameter.instance;
                        if (mixParameter.hasPendingUpdate) {
                            if (!mixParameter.hasPendingClear && scene.playPauseButton.buttonType != CommonButton.CommonButtonType.BLANK) {
                                scene.pauseGame();
                            }
                            break;
                        }
                        try {
                            MixGameTouchSprite touchSprite = scene.touchSprite;
                            // With no pending update, a visible touch sprite in state 0 starts a
                            // half-second fade to Color.b, and MixGameSequenceCallback kind 1 runs
                            // after it.
                            if (touchSprite.visible && touchSprite.state == 0) {
                                MixGameSequenceCallback callback = new MixGameSequenceCallback(scene, 1);
                                scene.fader.fade(0.5F, true, Color.b, callback);
                            }
                            break;
                        } catch (Exception e) {
                            // If that step throws after the flag has been set, the flag is cleared
                            // again so input is not left in that state.
                            if (inputFlag.get()) {
                                scene.setInputEnabled(false);
                            }
                            break;
                        }
                    }
                    // With isInputEnabled true, back resumes the game only when a clear is pending
                    // and the button is not BLANK.
                    if (MixGameParameter.instance.hasPendingClear && scene.playPauseButton.buttonType != CommonButton.CommonButtonType.BLANK) {
                        scene.resumeGame();
                    }
                    break;
                }
                case REQUESTBOARD:
                {
                    RequestBoardScene requestBoard = RequestBoardScene.instance;
                    try {
                        // The request panel is asked first; the board closes only when the panel
                        // did not use the key and the board is not busy.
                        if (!requestBoard.requestPanel.handleBack() && !RequestBoardScene.instance.busy.get()) {
                            RequestBoardScene.instance.close();
                        }
                        break;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
                case BOOK:
                {
                    BookScene bookScene = BookScene.instance;
                    BookEntry currentBook = bookScene.currentBook;
                    // Compared by exact class name, so only a BookRecipe itself matches, not a
                    // subclass.
                    if (currentBook != null && currentBook.getClass().getName().equals(BookRecipe.class.getName())) {
                        CombinationDialog combinationDialog = ((BookRecipe) bookScene.currentBook).combinationDialog;
                        if (combinationDialog != null && !combinationDialog.animating.get()) {
                            PopupPanel popupPanel = combinationDialog.popupPanel;
                            // Unlike the other dialogs, this popup is closed only while it is
                            // expanded, and through closePopup.
                            if (popupPanel.background.visible && popupPanel.expanded) {
                                combinationDialog.setInputLocked(true);
                                combinationDialog.closePopup();
                                return;
                            }
                        }
                    }
                    // Nothing happens while the book is busy or has no book view open.
                    if (!bookScene.busy.get() && bookScene.bookView != null) {
                        bookScene.close();
                        return;
                    }
                    break;
                }
                case BATTLE:
                    // Back closes the battle with close(false) unless the battle controller
                    // reports busy.
                    if (!BattleScene.instance.controller.busy.get()) {
                        BattleScene.instance.controller.close(false);
                        return;
                    }
                    break;
                case MAINMENU:
                    MainMenuScene.instance.handleBack();
                    return;
                case TUTORIAL:
                {
                    TutorialScene tutorialScene = TutorialScene.instance;
                    try {
                        // Exceptions from the tutorial panel are caught, so the back press simply
                        // does nothing.
                        tutorialScene.tutorialPanel.handleBack();
                        break;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
                case GARDEN:
                {
                    GardenScene gardenScene = GardenScene.instance;
                    try {
                        GardenConfirmBox confirmBox = gardenScene.confirmBox;
                        // An open, unexpanded confirm box is hidden first; the garden itself
                        // closes only when no box was hidden and the scene is not busy.
                        if (!confirmBox.animating.get()) {
                            PopupPanel popupPanel = confirmBox.popupPanel;
                            if (popupPanel.background.visible && !popupPanel.expanded) {
                                confirmBox.setInputLocked(true);
                                confirmBox.hidePopup();
                                break;
                            }
                        }
                        if (!GardenScene.instance.busy.get()) {
                            GardenScene.instance.close();
                        }
                        break;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
                case DRAWER:
                {
                    DrawerController controller = DrawerScene.instance.drawer;
                    AtomicBoolean busy = controller.busy;
                    DecorChangePanel2 decorPanel = controller.decorPanel;
                    if (decorPanel != null) {
                        DecorInfoDialog infoDialog = decorPanel.standCursor;
                        if (infoDialog != null && !infoDialog.animating.get()) {
                            PopupPanel popupPanel = infoDialog.popupPanel;
                            // This panel's popup is null-checked, unlike the other cases, so a
                            // dialog without a popup panel falls through to goBack.
                            if (popupPanel != null && popupPanel.background.visible && !popupPanel.expanded) {
                                infoDialog.setInputLocked(true);
                                infoDialog.hidePopup();
                                break;
                            }
                        }
                    }
                    if (!busy.get()) {
                        try {
                            controller.goBack();
                        } catch (Exception e) {
                            // Same recovery as the inventory: a busy flag left set by a failed
                            // goBack is cleared so later presses still work.
                            if (busy.get()) {
                                controller.setBusy(false);
                            }
                        }
                    }
                    break;
                }
                case UTILITY:
                {
                    // The utility screen has no popup step; back goes straight to goBack when the
                    // controller is not busy.
                    UtilityController controller = UtilityScene.instance.controller;
                    AtomicBoolean busy = controller.busy;
                    if (!busy.get()) {
                        try {
                            controller.goBack();
                        } catch (Exception e) {
                            if (busy.get()) {
                                controller.setBusy(false);
                            }
                        }
                    }
                    break;
                }
                case STAGE_DUNGEON_MAP:
                {
                    // As the map's return button (TouchControl kind 12): the map fades out into its return scene.
                    com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene map = com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene.instance;
                    // exitRequested is set before the transition starts, so repeated back presses
                    // during the fade start only one exit.
                    if (!map.exitRequested.get()) {
                        map.setExitRequested(true);
                        map.menu.startTransition(true, Color.b, new app.battle.effect.TaskDispatcher(map, 6));
                    }
                    break;
                }
                case MINI_GAME:
                {
                    MiniGameController miniGame = MiniGameController.instance;
                    Entity gameWindow = miniGame.gameWindow;
                    // Back acts only while the mini-game window exists and is visible and the game
                    // is not busy.
                    if (gameWindow != null && gameWindow.visible && !miniGame.busy) {
                        try {
                            miniGame.goBack();
                        } catch (Exception e) {
                            if (miniGame.busy) {
                                miniGame.setBusy(false);
                            }
                        }
                    }
                    break;
                }
                case FISHING:
                {
                    FishingScene fishingScene = FishingScene.instance;
                    try {
                        FishingSceneLayer sceneLayer = fishingScene.sceneLayer;
                        if (!sceneLayer.animating.get()) {
                            // Order of priority: a visible popup is hidden, then a shown and
                            // skippable catch is skipped, and only then does the scene go back.
                            if (sceneLayer.popup.visible) {
                                sceneLayer.setInputLocked(true);
                                sceneLayer.hidePopup();
                                break;
                            }
                            if (sceneLayer.catchShown && sceneLayer.canSkip) {
                                sceneLayer.skipCatch();
                                break;
                            }
                        }
                        // Going back is allowed only in fishing phase 0 and while the scene is not
                        // busy.
                        if (!FishingScene.instance.busy.get() && fishingScene.fishingPhase == 0) {
                            FishingScene.instance.goBack();
                        }
                        break;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
                // Scenes with no case here ignore the back key.
                default:
                    break;
            }
        } else {
            MainMenuScene mainMenu = MainMenuScene.instance;
            if (mainMenu != null) {
                mainMenu.handleBack();
            }
        }
    }

    @Override
    public final void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // GameHelper is built first: the ad code and others reach this activity through
        // GameHelper.instance, so it must exist before they run.
        GameHelper helper = new GameHelper();

        helper.initialized = false;
        // One object is published under three static names, so all three always refer to the same
        // helper.
        GameHelper.instance = helper; // declare it as a static instance
        GameHelper.game = helper;
        GameHelper.resources = helper;

        helper.activity = this;
        helper.engine = this.engine;

        DisplayMetrics metrics = new DisplayMetrics();

        // Base paths are set before any asset is loaded; the loaders build their file paths from
        // these prefixes.
        SpriteFactory.basePath = "gfx/";
        AudioPathConfig.basePath = "sfx/";
        SfxPathConfig.basePath = "sfx/";
        FontConfig.basePath = "font/";

        ServerTimeSync.initialize(this);

        // initialize runs before attach; onResume later calls ServerTimeSync.resume.
        ServerTimeSync.attach(this);

        PurchaseOfferings adHelper = this.purchaseHelper;
        // The purchase session is started only when no SDK handle exists yet, with its status
        // reset to 0 before the background task runs.
        if (adHelper.sdkHandle == null) {
            adHelper.status = new AtomicInteger(0);

            GameHelper.runInBackground(new PurchaseSession(adHelper, this, null, 26));
        }

        // begin: Firebase analytics
        this.analytics = FirebaseAnalytics.getInstance(this);
        // end: Firebase analytics

        // begin: signature check
        boolean isValidSignature = false;
        // Each signing certificate is hashed with the "SHA" digest and Base64-encoded, then
        // compared with an expected value rebuilt from the literal below; one match is enough.
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                StringBuilder sb = new StringBuilder();
                // The expected value is rebuilt from two-character chunks taken from index 26 down
                // to 0; a chunk whose pair index i/2 is odd is reversed, so i=26 (pair 13) is
                // reversed and i=24 (pair 12) is kept as it is.
                int i = 26;
                while (i >= 0) {
                    if ((i / 2) % 2 == 0) {
                        sb.append("8=+MQvOIIakD+oqnlFWepODQWXHc".substring(i, i + 2));
                    } else {
                        sb.append(new StringBuilder("8=+MQvOIIakD+oqnlFWepODQWXHc".substring(i, i + 2)).reverse());
                    }

                    i -= 2;
                }
                String encoded = sb.toString();

                // Base64.DEFAULT ends its output with a line break, which is why the computed hash
                // is trimmed before comparing.
                if (encoded.equals(hash.trim())) {
                    isValidSignature = true;
                    break;
                }
            }
        } catch (Exception exception) {
        }
        // begin: signature check fail
        if (!isValidSignature) {
            // finish() does not leave onCreate, so the consent request below is still made while
            // the activity closes.
            finish();
        }
        // end: signature check fail
        // end: signature check

        ConsentCompleteCallback next = new ConsentCompleteCallback(this, 0);

        zzj consentInfo = ConsentUtils.consentInformation;
        ConsentRequestParams params = new ConsentRequestParams();

        // A fresh consent information object replaces any earlier one, and consentRequested is set
        // before the update is requested.
        ConsentUtils.consentInformation = zza.zza(this).zzb();
        ConsentUtils.consentRequested.getAndSet(true);

        ConsentUtils.consentInformation.requestConsentInfoUpdate(this,
                params,
                new PropCallback(3, this, next),
                new ConsentErrorListener(next));
    }

    @Override
    public final void onPause() {
        // Music is suspended first, before the scene and engine are paused.
        TrackRegistry musTracks = TrackRegistry.instance;
        if (musTracks != null) {
            musTracks.suspendAll();
        }

        if (GeneralParameter.current != null && GeneralParameter.current.sceneToLoad != null) {
            switch (GeneralParameter.current.sceneToLoad) {
                case MIXGAME :
                {
                    // GET THE CURRENT SCENE INPUT STATE
                    AtomicBoolean pausedFlag = MixGameScene.instance.isInputEnabled;
                    // CHECK THE PAUSED STATE
                    if (!pausedFlag.get() && MixGameParameter.instance.hasPendingUpdate && !MixGameParameter.instance.hasPendingClear && MixGameScene.instance.playPauseButton.buttonType != CommonButton.CommonButtonType.BLANK) {
                        MixGameScene.instance.pauseGame();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        super.onPause();

        Engine engine = this.engine;
        if (engine != null) {
            boolean running;
            // mRunning is read under the engine's own lock, and stop is called only while it was
            // running.
            synchronized (engine) {
                running = engine.mRunning;
            }
            if (running) {
                this.engine.stop();
            }
        }
        // The banner is paused last, after the engine has stopped.
        BaseAdView adView0 = this.adView;
        if (adView0 != null) {
            adView0.pause();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle pSavedInstanceState) {
        // An IllegalStateException from the base restore is swallowed, so the activity goes on
        // without the restored state instead of crashing.
        try {
            super.onRestoreInstanceState(pSavedInstanceState);
        } catch (IllegalStateException exception) {

        }
    }

    @Override
    public final void onResume() {
        // The reverse of onPause: super first, then music, engine, immersive mode, banner, and
        // last the server time sync.
        super.onResume();

        TrackRegistry musTracks = TrackRegistry.instance;
        if (musTracks != null) {
            // resumeIfNotPausedAll is used here, while onPause calls suspendAll.
            musTracks.resumeIfNotPausedAll();
        }

        Engine engine = this.engine;
        if (engine != null) {
            boolean running;
            synchronized (engine) {
                running = engine.mRunning;
            }
            // The engine is started only if it is not already running, read under its lock as in
            // onPause.
            if (!running) {
                this.engine.start(); // resumes the engine
            }
        }

        applyImmersiveMode(this, this.surfaceView);

        BaseAdView adView0 = this.adView;
        if (adView0 != null) {
            adView0.resume();
        }

        ServerTimeSync.resume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // An IllegalStateException from the base save is swallowed; the state for that call is
            // then simply not saved.
            super.onSaveInstanceState(bundle);
        } catch (IllegalStateException exception) {

        }
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed after the base class has torn down.
        super.onDestroy();
        BaseAdView adView0 = this.adView;
        if (adView0 != null) {
            adView0.destroy();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // ContextInstaller runs after super, once the base context has been attached.
        ContextInstaller.install(this);
    }

    @Override
    public final boolean consumeEvent(TouchEvent event) {
        // Always false: this activity never claims a touch event.
        return false;
    }

    /**
     * The start goes on (billing.DispatchCallback kind 0 on success): as after the consent
     * update, the first scene comes (startGame).
     */
    public final void proceed() {
        this.startGame();
    }

    /**
     * Shows a spinner at the centre over the game (the title screen's account step while
     * GameHelper.busy is set); hideBusyIndicator takes it away.
     */
    public final void showBusyIndicator() {
        this.runOnUiThread(() -> {
            // The spinner is created and added only on the first call; later calls just make it
            // visible again, all on the UI thread since callers may be on other threads.
            if (this.busyIndicator == null) {
                this.busyIndicator = new android.widget.ProgressBar(this);
                this.addContentView(this.busyIndicator, new android.widget.FrameLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            this.busyIndicator.setVisibility(android.view.View.VISIBLE);
        });
    }

    /**
     * Called by MusicEffectEventHandler's default arm, which no caller's kind reaches; the tree lost what it
     * refreshed, so this is the least that works: it does nothing.
     */
    public final void refresh() {
    }

    /** Takes the spinner of showBusyIndicator away again. */
    public final void hideBusyIndicator() {
        this.runOnUiThread(() -> {
            // Before the first showBusyIndicator call there is no spinner, so this does nothing.
            if (this.busyIndicator != null) {
                this.busyIndicator.setVisibility(android.view.View.GONE);
            }
        });
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive mode is applied again only when focus is gained, not when it is lost.
        if (hasFocus) {
            applyImmersiveMode(this, this.surfaceView);
        }
    }
}
