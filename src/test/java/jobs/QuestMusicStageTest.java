package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.CitadelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import entity.Entity;
import app.music.TrackRegistry;
import app.text.GameHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00504;
import game.GameContext;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/** The quest music of quest 5 on a stage, around the stage's own track (issue 162). */
@RunWith(RobolectricTestRunner.class)
public class QuestMusicStageTest {

    /**
     * Issue 162: the citadel's scene (s57 EventQuest00504, quest 5 at 20) pauses the stage's track for the quest music
     * (GuardCallback.setSuspended), which the tower entrance made on the arrival; with no dungeon entered yet in the run
     * it threw on the dungeon's music, and the scene held with no music at all.
     */
    @Test
    public void theCitadelsSceneSwapsTheStageTrackForTheQuestMusic() throws Exception {
        citadelsScene();
    }

    private static GameRun citadelsScene() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setStage(20);
        // Loaded at the tower entrance: its arrival makes the quest's music (malicious.ogg).
        StageParameter.instance.enterStage(StageType.TOWER_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null, 30));
        assertEquals("music/malicious.ogg", ((MusicTrack) GuardCallback.questMusic.target).assetPath);
        // On to the citadel, as its doors take him (a return to the title lets the quest music go): its scene starts on
        // the arrival.
        GameContext.instance.changeStage(StageType.CITADEL, 0);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof EventQuest00504, 30));
        MusicTrack stageTrack = GameContext.instance.stageHud.stageTrack;
        assertEquals("music/oppressive_gloom.ogg", stageTrack.assetPath);
        assertTrue(game.runUntil(stageTrack::isPlaying, 5));
        for (int i = 0; i < 100 && GameContext.instance.stageEvent != null; i++) {
            game.tap(400, 400).run(0.4);
        }
        // The scene ends (quest 5 at 21) with the quest music playing in place of the stage's track.
        assertNull(GameContext.instance.stageEvent);
        assertEquals(21, EventParameter.instance.questStatusList.get(4).getQuestStage());
        MusicTrack questMusic = (MusicTrack) GuardCallback.questMusic.target;
        assertTrue(questMusic.isPlaying());
        assertFalse(stageTrack.isPlaying());
        return game;
    }

    /**
     * Issue 167 item 2: back to the title right after the citadel's scene (SYSTEM tab), the quest music played on beside
     * the title's track; now it stops and its holder is empty, as at a fresh start, and the title's Load brings the
     * citadel back with its own track alone.
     */
    @Test
    public void backAtTheTitleAfterTheCitadelsSceneOnlyTheTitlesTrackPlays() throws Exception {
        GameRun game = citadelsScene();
        MainMenuTest.returnToTitle(game);
        MusicTrack title = MainMenuScene.instance.bgm;
        assertTrue(game.runUntil(title::isPlaying, 5));
        game.run(2);
        assertEquals(Collections.singletonList(title.assetPath), musicPlaying());
        assertNull(GuardCallback.questMusic.target);
        game.tap(game.label("mainmenu_load"));
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof CitadelStageAssets
                && GameContext.instance.walkingStage != null && musicPlaying().contains("music/oppressive_gloom.ogg"), 30));
        game.run(2);
        assertEquals(Collections.singletonList("music/oppressive_gloom.ogg"), musicPlaying());
    }

    /**
     * Issue 167 item 1: quest 5 at 52, loaded at the tower entrance by the cloak (its arrival makes the quest music,
     * malicious.ogg, without playing it); the cloak's Travel to the tower clearing: the clearing's load left its own
     * track unplayed for the held quest music and nothing played that, so no music played. Now the quest music plays,
     * the one player, as on a dungeon floor (SoundEffectHandler.start).
     */
    @Test
    public void theClearingReachedByTheCloakPlaysTheQuestMusic() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GuardCallback.questMusic.target = null; // as in a fresh process: an earlier test's game may hold its own
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(52);
        QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
        StageParameter.instance.enterStage(StageType.TOWER_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 3; // on the cloak
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 30));
        // Two steps up (the door above) and one down onto the cloak: its use button.
        for (float dy : new float[] {-90, -90, 90}) {
            TownExitTest.drag(game, 0, dy, 0.05);
        }
        assertEquals(Event6603A.class.getName(), GameContext.instance.buttonHotSpot.eventClassName);
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 200 && (choices.options == null || game.label(Event6603A.optionTravel) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400); // his line
            game.run(0.1);
        }
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event6603A.optionTravel)));
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TowerClearingStageAssets
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        game.run(2);
        assertEquals(Collections.singletonList("music/malicious.ogg"), musicPlaying());
    }

    /**
     * Issue 162: the mausoleum with quest 88 running (s26's quest branch) plays its own music (robobozo.ogg, the
     * GraveMausoleumStage's bgMusic) and stops the stage's track for it; the stage's load started its track after
     * that, so two players played.
     */
    @Test
    public void theMausoleumsQuestPlaysOnlyItsOwnMusic() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(88).setActive(true);
        EventParameter.instance.questStatusList.get(88).setProgress(4);
        StageParameter.instance.enterStage(StageType.GRAVE_MAUSOLEUM);
        StageParameter.instance.stageEntryPoint = 1; // by the lantern
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && StageMusicBattleTest.musicPlaying().contains("music/robobozo.ogg"), 60));
        game.run(2);
        assertEquals(java.util.Collections.singletonList("music/robobozo.ogg"), StageMusicBattleTest.musicPlaying());
    }

    /** The music tracks this game plays (its engine's players: a game before it in the JVM may leave its own on). */
    private static List<String> musicPlaying() {
        List<String> playing = new ArrayList<>();
        for (MusicTrack track : new ArrayList<>(TrackRegistry.instance.loopingTracks)) {
            if (track.assetPath.startsWith("music/") && track.isPlaying()
                    && GameHelper.instance.engine.musicManager.musics.contains(track.music)) {
                playing.add(track.assetPath);
            }
        }
        return playing;
    }
}
