/*
 * Sets up a new game in town with quest 85 at stage 12, walks up to the store's door and taps it.
 * It then taps the text box through the letter until the chained man's stage layer is loaded.
 * There it checks that EventQuest00301 runs, that the quest is at 13 and that the tint is the
 * stage's own, and that playing on brings the quest to 14.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dialog2.ChainedManStage;
import app.mainmenu.MainMenuScene;
import app.stage.DungeonScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00301;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The store's letter (s02 EventQuest00304, quest 85 at 12) steps into the chained man's scene (s00
 * ChainedManStage), which loads by day and plays on; its time-slot hook threw on the HUD's unattached overlay before.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainedManSceneTest {

    @Test
    public void theStoresLetterStepsIntoTheChainedMansSceneByDay() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        // Nulling these lets loadGame start the town in a new stage context.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).finish(false);
        EventParameter.instance.questStatusList.get(1).finish(false);
        QuestStatus quest = EventParameter.instance.questStatusList.get(2);
        quest.setActive(true);
        quest.setQuestStage(6);
        // Index 85 of questStatusList is the letter's quest, set active at stage 12 before the
        // load.
        QuestStatus letter = EventParameter.instance.questStatusList.get(85);
        letter.setActive(true);
        letter.setQuestStage(12);
        StageParameter.instance.enterStage(StageType.TOWN);
        StageParameter.instance.stageEntryPoint = 1; // by the store's door
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        WalkingStage walker = GameContext.instance.walkingStage;
        // Waits for the entry's own event to end and the walker to be free, so the drags below
        // move him.
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 30));
        // Up to four drags north, each of 0.3 s, stop as soon as the main panel shows, which is
        // when the door is in reach.
        for (int i = 0; i < 4 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.3);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the store's door
        // The store's letter plays (tapped on), fades out and loads the chained man's scene.
        for (int i = 0; i < 400 && !(GameContext.instance != null && GameContext.instance.stageAssets != null
                && GameContext.instance.stageAssets.mapLayer instanceof ChainedManStage); i++) {
            // The text box is tapped only when the hotspot panel asks to advance. The null checks
            // cover the moment the scene swaps and the context is rebuilt.
            if (GameContext.instance != null && GameContext.instance.stageHud != null && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> EventQuest00301.class.getName().equals(EventParameter.instance.activeEventClassName), 20));
        assertEquals(13, letter.getQuestStage());
        // The dungeon scene's tint overlay matching the stage assets' tint color is taken as the
        // day setting.
        assertEquals(GameContext.instance.stageAssets.getTintColor(), DungeonScene.instance.tintLayer.overlay.getColor()); // by day
        TownExitTest.playOn(game); // its steps tapped on to the end
        // Playing the event through moves the letter quest from 13 to 14.
        assertEquals(14, letter.getQuestStage());
    }
}
