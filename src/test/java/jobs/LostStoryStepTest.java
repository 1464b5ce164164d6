package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.StageHud;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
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
 * Issue 122: the events written for the build in place of lost ones end handing the stage back (the walker free, the
 * HUD shown), and the lost story steps set the stage the next first-commit step reads: at quest index 3 stage 42 the
 * dragon scholar's talk (s45 EventQuest00404) takes the chapter to 43.
 */
@RunWith(RobolectricTestRunner.class)
public class LostStoryStepTest {

    @Test
    public void dragonScholarsTalkTakesTheChapterOnAndFreesTheWalker() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.setQuestStage(42);
        StageParameter.instance.enterStage(StageType.LIBRARY_CENTER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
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
        assertEquals(43, quest.getQuestStage());
        float y = walker.y;
        StageViewTest.drag(game, 0, 90, 0.5);
        assertTrue(walker.x + "," + walker.y, walker.y > y + 30);
    }
}
