package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1102B;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09000;
import com.torrono.beyondcode.brinolin.stage.s11_farm.FarmStageAssets;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.LodgeStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Leaving the lodge (s12) by its door loads the farm (s11) at entry 2; FarmStageAssets.onTick started
 * only entry 1's arrival, so the walker stood at 0,0 under a black screen. Entry 2 now runs Event1102B, which walks
 * him down from the lodge's doorway and hands him back.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmLodgeExitTest {

    @Test
    public void leavingTheLodgeByItsDoorLeavesTheWalkerFreeBelowIt() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        StageParameter.instance.enterStage(StageType.LODGE);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof LodgeStageAssets
            && GameContext.instance.stageEvent == null, 60));
        game.run(4); // the location notice closes

        // Down to the door (358..406, 596..636, faced down) and through it.
        for (int i = 0; i < 15 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, 90, 0.3);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof FarmStageAssets, 30));
        assertTrue(game.runUntil(() -> Event1102B.class.getName().equals(EventParameter.instance.activeEventClassName), 10));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && EventParameter.instance.activeEventClassName == null, 10));
        game.run(4);

        // Below the lodge's door (728, 160), the screen shown, and he walks each way from there.
        WalkingStage walker = GameContext.instance.walkingStage;
        assertEquals(728f, walker.x, 0.5f);
        assertTrue(walker.y > 160 && walker.y < 400);
        assertTrue(walker.isVisible() && !GameContext.instance.stageHud.busy.get());
        assertEquals(0f, GameContext.instance.stageHud.fadeOverlay.getAlpha(), 0.01f);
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

    /** The lodge's door from the farm (EventQuest09000), locked and quest 90 not taken: the lock is told, and he neither walks in nor reads the notes. */
    @Test
    public void theLockedLodgeDoorKeepsTheNotesUnread() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.FARM, 1);
        assertFalse(QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue() || EventParameter.instance.questStatusList.get(90).isQuestActive());
        StageActivitiesTest.talk(game, EventQuest09000.class.getName());
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        assertFalse(QuestFlagBooleanType.FARM_IsNotesRead.getValue());
    }
}
