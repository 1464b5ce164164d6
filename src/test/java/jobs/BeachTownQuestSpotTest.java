package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00413;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The beach town while quest 3 is active (its map layer GalroRelQuestStage), loaded by the title's Load at
 * the merchant guild's door (entry 1). EventQuest00413's spot (box 832..884 x 928..960, at the fountain's right end):
 * walking left into it from its right, the use button shows; its tap starts EventQuest00413, whose walk ends with the
 * walker's box beside the spot's right edge, not inside it.
 */
@RunWith(RobolectricTestRunner.class)
public class BeachTownQuestSpotTest {

    @Test
    public void theSpotIsUsedFromItsRight() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setStage(14);
        EventParameter.instance.questStatusList.get(94).setActive(true);
        EventParameter.instance.questStatusList.get(94).setStage(2);
        StageParameter.instance.enterStage(StageType.BEACH_TOWN);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));

        // The app started again; the title's Load.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible() && !MainMenuScene.instance.mainPanel.loadButton.disabled, 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof GalroRelStageAssets
                && GameContext.instance.walkingStage != null && EventParameter.instance.activeEventClassName != null, 60));
        TownExitTest.playOn(run);

        // Down the lane right of the fountain to the spot's row (box 932..964), then left into the spot.
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 12 && walker.y < 836; i++) {
            TownExitTest.drag(run, 0, 90, 0.05);
        }
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, -90, 0, 0.05);
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(run.runUntil(() -> GameContext.instance.stageEvent instanceof EventQuest00413, 5));
        TownExitTest.playOn(run);
        float left = Math.min(walker.getLeft(), walker.getRight());
        assertTrue(walker.x + "," + walker.y, left >= 884 && left <= 902 && walker.getTop() < 960 && walker.getBottom() > 928);
    }
}
