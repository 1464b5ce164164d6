package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.music.MusicTrack;
import app.tutorial.TutorialScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/** The first visit's floor music (a class of its own: the dungeon's music handler is a static, as DungeonIntroTest's). */
@RunWith(RobolectricTestRunner.class)
public class DungeonIntroMusicTest {

    /** The first visit's floor plays its music once the introduction (EventD03) hands the walker back. */
    @Test
    public void aFirstVisitsFloorPlaysItsMusicWhenTheWalkerIsFree() throws Exception {
        // The host's media players get a length, so the floor's music loads and plays (as DungeonTest).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay.isVisible(), 5));
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible(), 10));
        // A new game's first dungeon, as DungeonIntroTest.
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        DungeonParameter.instance.enterDungeon(DungeonType.FOREST, false);
        DungeonParameter.instance.isEncounterDisabled = true;
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.texts().contains("event_d03_dialog4"), 40));
        // The lines tapped on, the tutorial paged to its OKAY and closed, the rest of the lines tapped on.
        for (int i = 0; i < 80 && (EventParameter.instance.activeEventClassName != null || game.scene() != DungeonMapScene.currentScene); i++) {
            if (game.scene() == DungeonMapScene.currentScene) {
                game.tap(400, 400);
            } else if (TutorialScene.instance.nextButton != null && game.scene().touchAreas.contains(TutorialScene.instance.nextButton.sprite)) {
                game.tap(TutorialScene.instance.nextButton.sprite);
            }
            game.run(0.4);
        }
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !DungeonScene.instance.uiRoot.dungeonVisible.get(), 10));
        assertFalse(EventParameter.instance.isDUNGEONFirstTime);
        assertTrue(((MusicTrack) DungeonScene.instance.backgroundMusic.currentTrack).isPlaying());
    }
}
