package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.music.MusicTrack;
import app.stage.StageHud;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00501;
import dortador.Crow;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/**
 * At quest index 4 stage 0 the store counter's chain (s02 EventQuest00501, the blank stage's, the town's s03
 * EventQuest00501) passes the crow's swoop (step 4: its ParallelModifier ends with its duration, its wing flap plays),
 * moves quest index 4 on and hands the walker back.
 */
@RunWith(RobolectricTestRunner.class)
public class CrowSwoopTest {

    @Test
    public void theCrowFliesOffAndTheWalkerWalksOn() throws Exception {
        // The host's media players get a length so that the game's tracks load and play (Robolectric's player has none).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        for (int q = 0; q < 4; q++) {
            EventParameter.instance.questStatusList.get(q).finish(false); // as the sleep at quest index 3 stage 44 leaves them
        }
        EventParameter.instance.questStatusList.get(4).setActive(true);
        StageParameter.instance.enterStage(StageType.STORE);
        StageParameter.instance.stageEntryPoint = 2; // down the stairs
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        game.run(4); // the location notice closes
        StageHud hud = GameContext.instance.stageHud;
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 10 && walker.y > 300; i++) {
            StageViewTest.drag(game, 0, -90, 0.3); // up to the counter
        }
        for (int i = 0; i < 4 && !hud.mainPanelSprite.isVisible(); i++) {
            StageViewTest.drag(game, 0, -90, 0.1); // facing it
        }
        game.tap(hud.mainPanelSprite); // the counter (s02 EventQuest00501)
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof EventQuest00501
            && ((EventQuest00501) GameContext.instance.stageEvent).wingFlapSound != null, 60));
        EventQuest00501 event = (EventQuest00501) GameContext.instance.stageEvent;
        Crow crow = event.guardActor;
        MusicTrack wingFlap = event.wingFlapSound;
        assertTrue(game.runUntil(() -> wingFlap.started, 30)); // step 4: the crow takes off flapping
        for (int i = 0; i < 120 && EventParameter.instance.activeEventClassName != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box, when its continue arrow shows
            }
            game.run(0.5);
        }
        assertFalse(crow.isVisible()); // flown off
        assertEquals(1, EventParameter.instance.questStatusList.get(4).getQuestStage());
        WalkingStage townWalker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !townWalker.paused.get(), 10));
        float y = townWalker.y;
        StageViewTest.drag(game, 0, 90, 0.5);
        assertTrue(townWalker.x + "," + townWalker.y, townWalker.y > y + 30);
    }
}
