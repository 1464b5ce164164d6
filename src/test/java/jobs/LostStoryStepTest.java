package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.StageHud;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The events written for the build in place of lost ones end handing the stage back (the walker free, the
 * HUD shown), and the lost story steps set the stage the next first-commit step reads: at quest index 3 stage 42 the
 * dragon scholar's talk (s45 EventQuest00404) takes the chapter to 43.
 * While quest 101 is active, an NPC whose scripture flag is 0 offers s03 EventQuest10101, which gives
 * his scripture, sets the flag and counts it on quest 101.
 */
@RunWith(RobolectricTestRunner.class)
public class LostStoryStepTest {

    @Test
    public void dragonScholarsTalkTakesTheChapterOnAndFreesTheWalker() throws Exception {
        GameRun game = load(StageType.LIBRARY_CENTER, 0, 42);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 30)); // the portal arrival
        StageHud hud = GameContext.instance.stageHud;
        // Round the portal's right side and up to the talk spot under the dragon's head (580..760 x 340..380).
        for (int i = 0; i < 6 && walker.y > 780; i++) {
            StageViewTest.drag(game, 0, -90, 0.3);
        }
        for (int i = 0; i < 6 && walker.x < 830; i++) {
            StageViewTest.drag(game, 90, 0, 0.3);
        }
        for (int i = 0; i < 6 && walker.y > 560; i++) {
            StageViewTest.drag(game, 0, -90, 0.3);
        }
        for (int i = 0; i < 6 && walker.x > 690; i++) {
            StageViewTest.drag(game, -90, 0, 0.3);
        }
        for (int i = 0; i < 8 && (walker.y > 400 || !hud.mainPanelSprite.isVisible()); i++) {
            StageViewTest.drag(game, 0, -90, 0.3);
        }
        assertTrue(walker.x + "," + walker.y, hud.mainPanelSprite.isVisible());
        game.tap(hud.mainPanelSprite); // talk (s45 EventQuest00404)
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get()
            && hud.dialogPanel.background.isVisible() && hud.skillUpButton.visible, 30));
        assertEquals(43, EventParameter.instance.questStatusList.get(3).getQuestStage());
        float y = walker.y;
        StageViewTest.drag(game, 0, 90, 0.5);
        assertTrue(walker.x + "," + walker.y, walker.y > y + 30);
    }

    /** s45's walk-in strip (EventQuest00501, a placeholder) sets quest index 4 to 2 and leaves the walker free. */
    @Test
    public void libraryStripSetsStageTwoAndFreesTheWalker() throws Exception {
        GameRun game = load(4, StageType.LIBRARY_CENTER, 0, 1);
        QuestStatus quest = EventParameter.instance.questStatusList.get(4);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 30)); // the portal arrival
        // Up, right round the portal, then up into the "right" strip (800..908 x 624..669).
        float[][] route = {{0, -90}, {0, -90}, {90, 0}, {90, 0}, {90, 0}, {0, -90}, {0, -90}, {0, -90}};
        for (float[] step : route) {
            StageViewTest.drag(game, step[0], step[1], 0.3);
        }
        assertEquals(2, quest.getQuestStage());
        float[][] free = {{0, 90}, {-90, 0}, {90, 0}, {0, -90}}; // down, left, right, back up into the strip
        for (int i = 0; i < free.length; i++) {
            float x = walker.x, y = walker.y;
            StageViewTest.drag(game, free[i][0], free[i][1], 0.3);
            assertTrue(i + ": " + x + "," + y + " -> " + walker.x + "," + walker.y, Math.abs(walker.x - x) + Math.abs(walker.y - y) > 30);
        }
    }

    @Test
    public void bartendersScriptureTalkGivesHisScripture() throws Exception {
        GameRun game = load(StageType.TAVERN, 1, 37, 101);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 30)); // the door arrival
        StageHud hud = GameContext.instance.stageHud;
        ActorAbstract bartender = ((app.stage.tavern.TavernStageHandler) GameContext.instance.stageAssets.mapLayer).bartender;
        // Up beside the counter's left end, then right to him behind it.
        for (int i = 0; i < 4 && walker.y > 440; i++) {
            StageViewTest.drag(game, 0, -90, 0.3);
        }
        for (int i = 0; i < 4 && walker.x < 400; i++) {
            StageViewTest.drag(game, 90, 0, 0.1);
        }
        for (int i = 0; i < 3 && walker.y > 380; i++) {
            StageViewTest.drag(game, 0, -90, 0.3);
        }
        for (int i = 0; i < 6 && !hud.mainPanelSprite.isVisible(); i++) {
            StageViewTest.drag(game, 90, 0, 0.1);
        }
        assertTrue(walker.x + "," + walker.y + " " + bartender.getX(), hud.mainPanelSprite.isVisible());
        game.tap(hud.mainPanelSprite); // talk (s03 EventQuest10101 "bartender")
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get()
            && hud.dialogPanel.background.isVisible() && hud.skillUpButton.visible, 30));
        assertEquals(1, InventoryParameter.countItems(InventoryType.ITEM_QT_ScriptureBARTENDER, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertEquals(1, QuestFlagManager.QuestFlagIntegerType.QUEST101_ScriptureStatusBARTENDER.getValue());
        assertEquals(1, EventParameter.instance.questStatusList.get(101).getQuestCounter());
    }

    /** A new game at quest index 3's given stage (and the other quests given active), loaded by the title's Load onto the stage's door. */
    private static GameRun load(StageType stage, int entryPoint, int questStage, int... activeQuests) throws Exception {
        return load(3, stage, entryPoint, questStage, activeQuests);
    }

    /** As load, at the given quest index's stage, the quests before it over. */
    private static GameRun load(int questIndex, StageType stage, int entryPoint, int questStage, int... activeQuests) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        for (int q = 1; q < questIndex; q++) {
            EventParameter.instance.questStatusList.get(q).finish(false); // the chapters before are over
        }
        QuestStatus quest = EventParameter.instance.questStatusList.get(questIndex);
        quest.setActive(true);
        quest.setQuestStage(questStage);
        for (int active : activeQuests) {
            EventParameter.instance.questStatusList.get(active).setActive(true);
        }
        StageParameter.instance.enterStage(stage);
        StageParameter.instance.stageEntryPoint = entryPoint;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        return game;
    }
}
