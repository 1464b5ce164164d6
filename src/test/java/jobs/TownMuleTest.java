/*
 * Saves a new game set at quest index 3 stage 7 with QUEST004_WaitDawnStatus 2, at night, entered
 * at the town's entry 9, then starts the app again and loads that save from the title, so the town
 * is built from the loaded save. Once any arrival event has been tapped through, it drags the
 * walker one step down and then left four times at the mule. It then checks that the walker's left
 * edge stayed right of the mule's right edge, with 20 of slack.
 */
package jobs;

import static org.junit.Assert.assertTrue;

import app.event.TownStage2;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The town's pack mule (quest index 3 stage 7, QUEST004_WaitDawnStatus 2, TownStage2) stops the walker. */
@RunWith(RobolectricTestRunner.class)
public class TownMuleTest {

    @Test
    public void theMuleStopsTheWalker() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        // Everything set from here on goes into GeneralParameter.current, which saveGame(1, ...)
        // writes out below.
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(false); // no town opening of quest 1
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setStage(7);
        QuestFlagIntegerType.QUEST004_WaitDawnStatus.setValue(2);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT); // no merchants beside him
        StageParameter.instance.enterStage(StageType.TOWN);
        StageParameter.instance.stageEntryPoint = 9; // out of the tavern's door (Event309B)
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        // A one-element array, because the listener is an inner class and can't assign a local;
        // the lambda at the wait reads the same element.
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));

        // The app started again; the title's Load.
        GameContext.instance = null;
        // Cleared along with GameContext.instance so that the second start finds none of the first
        // run's static scenes and the stage comes only from the load.
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        GameRun run = GameRun.start();
        // Tapping before input is unblocked, the popup is gone and the load button is enabled
        // could go unanswered.
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible() && !MainMenuScene.instance.mainPanel.loadButton.disabled, 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
                && GameContext.instance.walkingStage != null, 60));
        run.run(1);
        // Taps through whatever event runs on arrival, until the walker is handed back.
        TownExitTest.playOn(run);
        TownStage2 town = (TownStage2) GameContext.instance.stageAssets.mapLayer;
        WalkingStage walker = GameContext.instance.walkingStage;
        // A step down to the mule's feet, then left at him from his right.
        TownExitTest.drag(run, 0, 90, 0.15);
        for (int i = 0; i < 4; i++) {
            TownExitTest.drag(run, -90, 0, 0.3);
        }
        // Whichever of the two edges is smaller, so the check holds whichever way the walker
        // faces.
        float left = Math.min(walker.getLeft(), walker.getRight());
        // For example, with the mule at x 500 and 100 wide, the walker's left edge must be past
        // 580.
        assertTrue(walker.x + "," + walker.y, left > town.mule.x + town.mule.getWidthScaled() - 20);
    }
}
