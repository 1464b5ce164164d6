package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.LoginData;
import gameserver.GameServerStandIn;
import java.io.File;
import java.time.ZonedDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The title's check of the cloud save (slot 1) against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    /** The program started again (a new stand-in starts with it); the game talks to the server at url, if given. */
    private static GameRun start(String url) throws Exception {
        MainMenuScene2.instance = null;
        GameRun game = GameRun.start();
        if (url != null) {
            System.setProperty(GameServerStandIn.URL_PROPERTY, url);
        }
        return game;
    }

    /** The server's time of the player's slot 1 save (null: none), by the program's own call. */
    private static ZonedDateTime serverSave(GameRun game, String id) throws Exception {
        Object[] answer = {null, false};
        ShopServerCall.getServerTime(id, SaveManager.getSaveFileName(1), false, new ShopServerCall.Callback() {
            public void onCancel() { }
            public <T> void onSuccess(T data) { answer[0] = data; answer[1] = true; }
            public void onError(String msg) { answer[1] = true; }
        });
        assertTrue(game.runUntil(() -> (Boolean) answer[1], 5));
        return (ZonedDateTime) answer[0];
    }

    /** The title's check of the cloud save comes (its progress box) and goes. */
    private static void synced(GameRun game) throws Exception {
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay != null && MainMenuScene.instance.popupOverlay.isVisible(), 30));
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible(), 10));
    }

    /** Both saves differ: a device save made offline an hour after the cloud one; the title asks which to keep. */
    private static GameRun conflict(File save, String url) throws Exception {
        SaveManager.setSyncStatus(1, false);
        assertTrue(save.setLastModified(System.currentTimeMillis() + 3_600_000));
        GameRun game = start(url);
        assertTrue(game.runUntil(() -> MainMenuScene.instance.overwriteParamPanel != null
                && MainMenuScene.instance.overwriteParamPanel.shown
                && !MainMenuScene.instance.overwriteParamPanel.busy.get(), 30));
        return game;
    }

    /**
     * A local save the server lacks is uploaded at the title; a server save the device lacks is downloaded; when
     * both differ the player is asked "cloud or device": device uploads the device save, cloud (confirmed, as the
     * cloud save is the older) downloads the cloud save.
     */
    @Test
    public void titleSyncsSlot1() throws Exception {
        GameRun game = start(null);
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null && SaveManager.getMyGameId() != null, 20));
        String id = SaveManager.getMyGameId();
        boolean[] saved = {false};
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 10));
        File save = game.activity.getFileStreamPath(SaveManager.getSaveFileName(1));

        // A new server (the stand-in started with the program) that holds the player's login but no save.
        GameRun second = start(null);
        String url = System.getProperty(GameServerStandIn.URL_PROPERTY);
        boolean[] made = {false};
        ShopServerCall.updateLogin(new LoginData(id), new ShopServerCall.Callback() {
            public void onCancel() { }
            public <T> void onSuccess(T data) { made[0] = true; }
            public void onError(String msg) { }
        });
        assertTrue(second.runUntil(() -> made[0], 5));
        assertNull(serverSave(second, id));
        synced(second);
        ZonedDateTime uploaded = serverSave(second, id);
        assertNotNull(uploaded);

        // The device lost its save: the server's is downloaded.
        assertTrue(save.delete());
        GameRun third = start(url);
        synced(third);
        assertTrue(save.exists());
        assertEquals(uploaded.toInstant(), SaveManager.getSaveDate(third.activity, 1).toInstant());

        // Device: the device save is uploaded at once (it is the newer).
        GameRun fourth = conflict(save, url);
        fourth.tap(MainMenuScene.instance.overwriteParamPanel.deviceButton);
        assertTrue(fourth.runUntil(() -> SaveManager.getPreferences().getBoolean("sync_status_1", false) && !MainMenuScene.instance.popupOverlay.isVisible(), 30));
        ZonedDateTime deviceUploaded = serverSave(fourth, id);
        assertTrue(deviceUploaded.isAfter(uploaded));

        // Cloud: the older cloud save replaces the device's once the player confirms.
        GameRun fifth = conflict(save, url);
        fifth.tap(MainMenuScene.instance.overwriteParamPanel.cloudButton);
        assertTrue(fifth.runUntil(() -> MainMenuScene.instance.dialog.shown && !MainMenuScene.instance.dialog.busy.get(), 5));
        fifth.tap(MainMenuScene.instance.dialog.yesButton.sprite);
        assertTrue(fifth.runUntil(() -> SaveManager.getPreferences().getBoolean("sync_status_1", false), 30));
        assertTrue(save.lastModified() < System.currentTimeMillis() + 60_000);
        assertEquals(deviceUploaded.toInstant(), SaveManager.getSaveDate(fifth.activity, 1).toInstant());
    }
}
