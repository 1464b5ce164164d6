package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00427;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The desert town's toll man (s36 EventQuest00427, quest 3 at 14), saved by his street and loaded by the
 * title's Load. A first talk tells of the toll (15); a second pays it, and he walks off behind the bounce of step 21,
 * whose DelayedCallback (kind 8) did nothing: the gold was spent, the walker held and quest 3 never reached 16. Now the
 * event goes on to step 22 and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DesertTollManTest {

    @Test
    public void theTollPaidTheManWalksOffAndTheStoryGoesOn() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setStatus(2);
        EventParameter.instance.questStatusList.get(1).setStatus(1);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setProgress(14);
        GeneralParameter.current.addIncome(500000, null); // the toll's 475,000 gold
        StageParameter.instance.enterStage(StageType.DESERT_TOWN);
        StageParameter.instance.stageEntryPoint = 2;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;
        walk(run, true, 288); // along the street to below the toll man (288, 416)
        walk(run, false, 512);
        talk(run);
        TownExitTest.playOn(run);
        assertEquals(15, EventParameter.instance.questStatusList.get(3).getQuestStage());
        long gold = GeneralParameter.instance.getGoldAmount();

        talk(run);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 200 && (choices.options == null || run.label(choices.options[0]) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.1);
        }
        run.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventQuest00427.yesOption2Text)));
        for (int i = 0; i < 600 && EventParameter.instance.activeEventClassName != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.1);
        }
        assertTrue("step " + EventParameter.instance.activeEventCounterNew.get(), EventParameter.instance.activeEventClassName == null);
        assertTrue(GeneralParameter.instance.getGoldAmount() < gold); // the toll was paid
        assertEquals(16, EventParameter.instance.questStatusList.get(3).getQuestStage());
        assertTrue(run.runUntil(() -> !walker.paused.get(), 5));
        float y = walker.y;
        TownExitTest.drag(run, 0, 90, 0.3);
        assertTrue(walker.y > y + 10);
    }

    /** Faces the toll man from below and taps the talk button. */
    private static void talk(GameRun run) throws Exception {
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, 0, -90, 0.05);
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(run.runUntil(() -> EventQuest00427.class.getName().equals(EventParameter.instance.activeEventClassName), 5));
    }

    /** Drags along one axis toward the walker's x or y, until near it or stopped. */
    private static void walk(GameRun run, boolean alongX, float target) throws Exception {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 20; i++) {
            float at = alongX ? walker.x : walker.y;
            float d = target - at;
            if (Math.abs(d) <= 20) return;
            double hold = Math.max(0.05, Math.min(2.0, Math.abs(d) / 120.0 - 0.4));
            TownExitTest.drag(run, alongX ? Math.signum(d) * 90 : 0, alongX ? 0 : Math.signum(d) * 90, hold);
            if ((alongX ? walker.x : walker.y) == at) return;
        }
    }
}
