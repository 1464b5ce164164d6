package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.mainmenu.NewUpdateCallback;
import app.mainmenu.SyncCompletionListener;
import app.music.MusicTrack;
import android.preference.PreferenceManager;
import android.view.View;
import app.mainmenu.AdsConsentDialog;
import app.purchase.RestorePurchasesTask;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import app.text.GameHelper;
import com.google.android.gms.ads.AdView;
import billing.RewardAdPresenter;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.FormError;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import gameserver.GameServerStandIn;
import gameserver.NtpStandIn;
import java.time.Clock;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class SystemTest {

    static GameRun mainMenu() throws Exception {
        // The host's media players get a length so that the game's tracks load and play (Robolectric's player has none).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainMenuScene2.instance = null; // a new process starts without the title an earlier test left
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        // The title's check of the cloud save (its progress box) comes and goes.
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay.isVisible(), 5));
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible(), 10));
        return game;
    }

    /** Leaving the app stops the engine and the music; coming back starts both again; destroy lets the activity go. */
    @Test
    public void pauseAndResume() throws Exception {
        GameRun game = mainMenu();
        // The title's music (its start sits in the lost title animation) is started by its own play().
        MusicTrack bgm = MainMenuScene.instance.bgm;
        bgm.play();
        assertTrue(game.runUntil(bgm::isPlaying, 2));
        AdView banner = ((DungeonActivity) game.activity).adView;
        game.controller.pause();
        assertFalse(game.engine.mRunning);
        assertFalse(bgm.isPlaying());
        assertTrue(banner.isPausedForTest());
        game.controller.resume();
        assertTrue(game.engine.mRunning);
        assertTrue(bgm.isPlaying());
        assertFalse(banner.isPausedForTest());
        // A track the player paused stays paused when the app comes back.
        bgm.pause();
        game.controller.pause().resume();
        assertFalse(bgm.isPlaying());
        game.controller.pause().stop().destroy();
        assertTrue(game.activity.isDestroyed());
        assertTrue(banner.isDestroyedForTest());
    }

    /** Back on the title closes an open dialog (the credits) first; with none open it leaves the game. */
    @Test
    public void backKey() throws Exception {
        GameRun game = mainMenu();
        game.tap(game.label("mainmenu_about"));
        assertTrue(game.runUntil(() -> game.label("APP_NAME 1.5.0.0.5") != null, 3));
        game.activity.onBackPressed();
        assertTrue(game.runUntil(() -> game.label("company_name") == null, 3));
        assertFalse(MainMenuScene.instance.exitRequested.get());
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.inputBlocked.get(), 3)); // the menu is back
        game.activity.onBackPressed();
        assertTrue(MainMenuScene.instance.exitRequested.get());
    }

    /** Ads start after consent (the consent update's success path); the stand-ins load no ad, so the banner stays empty and the interstitial step goes on without one. */
    @Test
    public void adsLoadNothing() throws Exception {
        GameRun game = mainMenu();
        DungeonActivity activity = (DungeonActivity) game.activity;
        assertTrue(activity.adsInitialized.get());
        assertEquals(1, activity.adView.getLoadRequestsForTest());
        assertFalse(activity.adView.isLoadedForTest());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // The no-ads branch of GameHelper.setScene: no no-ads purchase, so the banner comes back.
        activity.adView.setVisibility(View.GONE);
        activity.checkNoAdsPurchase();
        assertTrue(game.runUntil(() -> activity.adView.getVisibility() == View.VISIBLE, 2));
        // The interstitial before a stage or dungeon (MenuActionTask 1/6): none loads, the caller is told at once.
        AtomicBoolean noAd = new AtomicBoolean();
        activity.loadInterstitial(new RewardAdPresenter(activity, new ResultCallback() {
            @Override public void onSuccess(Object o) { }
            @Override public void onFailure(String message) { noAd.set(true); }
            @Override public void onCancel() { }
        }));
        assertTrue(game.runUntil(noAd::get, 2));
        assertNull(activity.interstitialAd);
    }

    /** The start goes on to the title after a failed consent update too, but without ads. */
    @Test
    public void consentError() throws Exception {
        zza.resetForTest();
        zza.zza(null).zzb().failNextUpdateForTest(new FormError(2, "offline"));
        DungeonActivity activity = (DungeonActivity) mainMenu().activity;
        assertFalse(activity.adsInitialized.get());
        zza.resetForTest();
    }

    /** With a saved game id the purchase SDK is set up; "remove ads" reaches the store, which answers unpaid; a restore settles nothing. */
    @Test
    public void purchasesStayUnpaid() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("my_game_id", "player1").apply();
        Purchases.resetForTest();
        String sku = AttireType.CURRENT_ATTIRE_TYPE_NO_ADS.getProductSku();
        Offering offering = new Offering("default", List.of(new Package("no_ads", new StoreProduct(sku, new Price("$1", 1_000_000, "USD")), "default")));
        Purchases.setOfferingsForTest(new Offerings(offering, Map.of("default", offering)));
        GameRun game = mainMenu();
        DungeonActivity activity = (DungeonActivity) game.activity;
        assertTrue(game.runUntil(() -> activity.purchaseHelper.status.get() == 3, 20));
        // The title's ads dialog (its opening button is in the lost menu handlers) opened by its own show().
        AdsConsentDialog dialog = MainMenuScene.instance.confirmPanel;
        dialog.show(580.0F, 280.0F, true);
        game.run(1);
        game.tap(dialog.removeAdsButton.sprite);
        assertTrue(game.runUntil(() -> Purchases.getSharedInstance().getPurchaseCallsForTest() == 1, 20));
        // The store answers "cancelled": the progress popup goes and nothing is unlocked.
        assertTrue(game.runUntil(() -> game.texts().stream().noneMatch(t -> t.startsWith("mainmenu_work_in_progress")), 10));
        assertNull(activity.purchaseHelper.customerInfo.getEntitlements().get(sku));
        assertFalse(SaveManager.isAttireUnlocked(null, AttireType.CURRENT_ATTIRE_TYPE_NO_ADS));

        // The restore button's own task (app.callbacks2.ActionCallback 7): the button is out of reach, the login
        // panel's expand button is never shown.
        AtomicBoolean restored = new AtomicBoolean();
        GameHelper.runInBackground(new RestorePurchasesTask(activity.purchaseHelper, new ResultCallback() {
            @Override public void onSuccess(Object o) { restored.set(true); }
            @Override public void onFailure(String message) { }
            @Override public void onCancel() { }
        }));
        assertTrue(game.runUntil(restored::get, 20));
        assertNull(activity.purchaseHelper.customerInfo.getEntitlements().get(sku));
        Purchases.resetForTest();
    }

    /** The clock is anchored on the NTP answer and stored, counts seconds on the engine, and a refresh re-anchors it. */
    @Test
    public void serverClock() throws Exception {
        GameRun game = mainMenu();
        long now = System.currentTimeMillis();
        assertTrue(game.runUntil(() -> Math.abs(SaveManager.getPreferences().getLong("server_date", 0) - now) < 60_000, 20));
        game.run(2);
        long before = ServerTimeSync.currentServerTime().toInstant().toEpochMilli();
        game.run(3);
        assertEquals(3000, ServerTimeSync.currentServerTime().toInstant().toEpochMilli() - before);
        NtpStandIn.start(Clock.offset(Clock.systemUTC(), Duration.ofDays(2))).point();
        // The start's two syncs (attach, resume) each run on a thread of their own: a late answer of the old server may
        // land after the refresh's, so the refresh is asked again until it holds.
        boolean reanchored = false;
        for (int tries = 0; tries < 3 && !reanchored; tries++) {
            ServerTimeSync.syncTime();
            reanchored = game.runUntil(() -> ChronoUnit.HOURS.between(ServerTimeSync.utcNow(), ServerTimeSync.currentServerTime()) >= 47, 10);
        }
        assertTrue(reanchored);
        assertTrue(SaveManager.getPreferences().getLong("server_date", 0) > now + Duration.ofDays(1).toMillis());
    }

    /** The title's cloud sync uploads a save only the device holds and downloads one only the server holds; saves of the main slot go up by themselves. */
    @Test
    public void cloudSave() throws Exception {
        GameRun game = mainMenu();
        // The server's clock is an hour ahead of the device's, so a file's date on the device and in the cloud differ.
        GameServerStandIn server = GameServerStandIn.start(Clock.offset(Clock.systemUTC(), Duration.ofHours(1)));
        System.setProperty(GameServerStandIn.URL_PROPERTY, server.baseUrl());
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        long gold = GeneralParameter.current.getGoldAmount();
        SaveManager.getPreferences().edit().remove("my_game_id").apply(); // saved signed out: nothing goes up
        SaveTest.saveAndWait(game, 1);
        // Signed in afterwards: the sync's "check game data" step, as the title's start runs it (MultiCallback 9).
        SaveManager.getPreferences().edit().putString("my_game_id", "player1").apply();
        // The ID's login on the game server (made with the ID at a new player's start, PurchaseSession): the server
        // keeps files only for the logins it holds.
        AtomicBoolean made = new AtomicBoolean();
        com.torrono.beyondcode.brinolin.servercall.ShopServerCall.updateLogin(new com.torrono.beyondcode.brinolin.servercall.data.LoginData("player1"), new com.torrono.beyondcode.brinolin.servercall.ShopServerCall.Callback() {
            public void onCancel() { }
            public <T> void onSuccess(T data) { made.set(true); }
            public void onError(String msg) { }
        });
        assertTrue(game.runUntil(made::get, 10));
        MainMenuScene menu = MainMenuScene.instance;
        new SyncCompletionListener(menu.loginPanel, new NewUpdateCallback(menu, 0)).onComplete();
        assertTrue(game.runUntil(() -> server.storedFile("player1", "brinolin1.sav") != null, 50));
        assertTrue(game.runUntil(() -> !menu.popupOverlay.isVisible(), 20));
        assertTrue(SaveManager.getPreferences().getBoolean("sync_status_1", false));

        SaveManager.deleteSave(game.activity, 1);
        assertFalse(GeneralParameter.hasAnySaveFile());
        new SyncCompletionListener(menu.loginPanel, new NewUpdateCallback(menu, 0)).onComplete();
        assertTrue(game.runUntil(GeneralParameter::hasAnySaveFile, 50));
        assertTrue(game.runUntil(() -> !menu.popupOverlay.isVisible(), 20));
        GeneralParameter.current.spendGold(1);
        SaveTest.loadAndWait(game, 1);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());

        // A signed-in save of the main slot is uploaded at once; a quick save (slot 99) stays on the device.
        byte[] uploaded = server.storedFile("player1", "brinolin1.sav");
        SaveTest.saveAndWait(game, 1);
        assertTrue(game.runUntil(() -> !Arrays.equals(uploaded, server.storedFile("player1", "brinolin1.sav")), 50));
        SaveTest.saveAndWait(game, 99);
        game.run(1);
        assertNull(server.storedFile("player1", "brinolin99.sav"));

        // A main-slot save whose upload never ended (unsynced) differs from the cloud's: the player is asked which to keep.
        SaveManager.setSyncStatus(1, false);
        new SyncCompletionListener(menu.loginPanel, new NewUpdateCallback(menu, 0)).onComplete();
        assertTrue(game.runUntil(() -> menu.overwriteParamPanel.isVisible(), 20));
        game.run(1);
        assertTrue(game.texts().contains("mainmenu_overwrite_save_uploaded_game_data_title"));
        game.tap(menu.overwriteParamPanel.cloudBox);
        assertTrue(game.runUntil(() -> SaveManager.getPreferences().getBoolean("sync_status_1", false), 50));
        assertFalse(menu.overwriteParamPanel.isVisible());
    }

    /** The consent form: the title's ads dialog's "update consent" (MenuActionTask 9) opens the form, which needs nothing; the title comes back. */
    @Test
    public void consentFormFromTheTitle() throws Exception {
        GameRun game = mainMenu();
        int asked = zza.zza(game.activity).zzc().getRequestsForTest();
        MainMenuScene menu = MainMenuScene.instance;
        game.run(1); // the menu's opening tween ends
        // The dialog's opener (the menu hidden, the dialog shown) is in the lost menu handlers: done as it would.
        menu.setMenuVisible(false);
        AdsConsentDialog dialog = menu.confirmPanel;
        dialog.show(580.0F, 280.0F, true);
        game.run(1);
        assertFalse(menu.mainPanel.isVisible());
        game.tap(dialog.updateConsentButton.sprite);
        assertTrue(game.runUntil(() -> zza.zza(game.activity).zzc().getRequestsForTest() == asked + 1, 5));
        assertTrue(game.runUntil(() -> menu.mainPanel.isVisible(), 5));
        assertFalse(dialog.isVisible());
    }
}
