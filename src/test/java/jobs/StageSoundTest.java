package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.music.Music;
import app.music.MusicTrack;
import app.stage.DungeonScene;
import app.stage.WalkingStage;
import app.text.GameHelper;
import app.ui.AssetMusic;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** A stage's sound: its music, the walker's footsteps and its ambience (StageMusicType), started with the stage. */
@RunWith(RobolectricTestRunner.class)
public class StageSoundTest {

    /**
     * A new game's town plays its music (music/easy_lemon.ogg) from the walker's arrival, the only
     * track playing; a drag plays the town's footsteps and lifting the finger stops them; back on the title, only the
     * title's track plays.
     */
    @Test
    public void aStagePlaysItsMusicAndFootstepsFromItsArrival() throws Exception {
        GameRun game = SystemTest.mainMenu(); // the host's players get a length, so the tracks load and play
        GameContext.instance = null; // as in a fresh process: the stage of the previous test's game is kept in statics
        DungeonScene.instance = null;
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && game.scene() == DungeonScene.instance, 60));
        MusicTrack music = GameContext.instance.stageHud.stageTrack;
        assertEquals("music/easy_lemon.ogg", music == null ? null : music.assetPath);
        assertTrue(game.runUntil(music::isPlaying, 5));
        assertEquals(Arrays.asList(music.music), loopsPlaying()); // the title's track is gone
        TownExitTest.playOn(game); // the arrival scene

        MusicTrack steps = (MusicTrack) GameContext.instance.walkAudio.track;
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        WalkingStage walker = GameContext.instance.walkingStage;
        float y = walker.y;
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0], centre[1] + 90);
        assertTrue(game.runUntil(() -> walker.y > y + 10 && steps.isPlaying(), 3));
        assertEquals(Arrays.asList(music.music, steps.music), loopsPlaying());
        game.touch(TouchEvent.ACTION_UP, centre[0], centre[1] + 90);
        assertTrue(game.runUntil(() -> !steps.isPlaying(), 3));
        assertEquals(Arrays.asList(music.music), loopsPlaying());

        MainMenuTest.returnToTitle(game);
        MusicTrack title = MainMenuScene.instance.bgm;
        assertTrue(game.runUntil(title::isPlaying, 5));
        assertEquals(Arrays.asList(title.music), loopsPlaying());
    }

    /** The engine's looping players (music, footsteps) that are playing now. */
    private static List<Music> loopsPlaying() {
        List<Music> playing = new ArrayList<>();
        for (Music music : new ArrayList<>(GameHelper.instance.engine.musicManager.musics)) {
            if (music instanceof AssetMusic && !music.isReleased() && music.isPlaying()) {
                playing.add(music);
            }
        }
        return playing;
    }
}
