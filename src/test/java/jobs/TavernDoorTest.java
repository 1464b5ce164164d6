package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.LordeNiaStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Leaving the desert tavern by its door (quest 4 under way), s36 Event3602B walks the walker a step down
 * from the tavern's door; it walked him off the town's map (to its bottom edge plus 944) and the first drag threw.
 */
@RunWith(RobolectricTestRunner.class)
public class TavernDoorTest {

    @Test
    public void leavingTheTavernByItsDoorLeavesTheWalkerOnTheMap() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true); // quest 4, under way
        EventParameter.instance.questStatusList.get(97).setQuestStage(1);
        EventParameter.instance.isDESERT_TOWNUnlocked = true;
        StageParameter.instance.enterStage(StageType.DESERT_TAVERN);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof DesertTavernStageAssets
            && GameContext.instance.stageEvent == null, 60));
        game.run(4); // the location notice closes

        // To the door (x 372..424, y 688..728, faced down) and through it.
        WalkingStage inside = GameContext.instance.walkingStage;
        for (int i = 0; i < 20 && Math.abs(inside.x - 360) > 15; i++) {
            TownExitTest.drag(game, inside.x < 360 ? 90 : -90, 0, Math.abs(inside.x - 360) > 70 ? 0.3 : 0.1);
        }
        for (int i = 0; i < 15 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, 90, 0.3);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof ZalnoBexStageAssets
            && GameContext.instance.stageEvent == null, 30));
        game.run(4);

        // A step below the door (808, 944), and he walks each way from there.
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(walker.y > 944 && walker.y < 1100 && walker.tileY < 21);
        float y = walker.y;
        TownExitTest.drag(game, 0, 90, 0.3);
        assertTrue(walker.y > y + 10);
        y = walker.y;
        TownExitTest.drag(game, 0, -90, 0.3);
        assertTrue(walker.y < y - 10);
        float x = walker.x;
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(walker.x > x + 10);
        x = walker.x;
        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x < x - 10);
    }

    /**
     * s36 Event3603A: the walker on house A's door x (1420) when he uses the door; step 2 only
     * started a fade and the event held him. Now he goes in (the desert house).
     */
    @Test
    public void enteringHouseAFromItsDoorsXTakesTheWalkerIn() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true); // quest 4, under way
        EventParameter.instance.isDESERT_TOWNUnlocked = true;
        StageParameter.instance.enterStage(StageType.DESERT_TOWN);
        StageParameter.instance.stageEntryPoint = 2; // out of house A: a step left of its door (1360, 668)
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof ZalnoBexStageAssets
            && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        game.run(4); // the location notice closes

        // Right by steps (nudges of the control) onto the door's x, faced right into its use spot (1480, 736).
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 12 && walker.x != 1420; i++) {
            float d = 1420 - walker.x; // a step of up to 11 px (the control's 8 screen px a pixel), one a drag
            TownExitTest.drag(game, Math.signum(d) * 8 * Math.min(11, Math.abs(d)), 0, 0);
        }
        assertTrue(walker.x + "," + walker.y, walker.x == 1420 && walker.y == 668
            && GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof LordeNiaStageAssets
            && GameContext.instance.stageEvent == null, 30));
    }
}
