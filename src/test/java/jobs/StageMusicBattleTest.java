package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import app.music.MusicTrack;
import app.music.TrackRegistry;
import game.GameContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/** A stage's music around a fight started on it; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class StageMusicBattleTest {

    /** The music files playing now (the stage's track, a battle's), each once a player. */
    static List<String> musicPlaying() {
        List<String> playing = new ArrayList<>();
        for (MusicTrack track : new ArrayList<>(TrackRegistry.instance.loopingTracks)) {
            if (track.assetPath.startsWith("music/") && track.isPlaying()) {
                playing.add(track.assetPath);
            }
        }
        return playing;
    }

    /**
     * The clearing's track plays from the walker's arrival; the Alraune's fight started there holds it
     * and the ambient sounds while it runs (only the battle's music plays), and after the win the stage plays both on,
     * its track the one music playing.
     */
    @Test
    public void theStagesMusicPlaysAgainAfterAFightOnIt() throws Exception {
        // The host's media players get a length, so the tracks load and play (as DungeonTest).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        QuestBattleTest.toClearing(game);
        MusicTrack track = GameContext.instance.stageHud.stageTrack;
        assertEquals(Collections.singletonList("music/divertimento_K131.ogg"), musicPlaying());
        assertNotNull(GameContext.instance.ambience.timer);
        BattleScene scene = QuestBattleTest.fight(game);
        assertTrue(game.runUntil(() -> musicPlaying().size() == 1 && !track.isPlaying(), 10));
        assertNull(GameContext.instance.ambience.timer);
        // The hero on auto battle against the frail Alraune: won; the box closed, the stage fades back in.
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertFalse(track.isPlaying());
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.scene() == app.stage.DungeonScene.instance && track.isPlaying(), 20));
        assertSame(track, GameContext.instance.stageHud.stageTrack);
        assertEquals(Collections.singletonList("music/divertimento_K131.ogg"), musicPlaying());
        assertNotNull(GameContext.instance.ambience.timer);
    }
}
