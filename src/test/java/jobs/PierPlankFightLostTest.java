/*
 * Builds a new alchemist game with quests 3 and 94 at set stages and the hero at 1 HP, saves it to
 * slot 1 as a pier stage, then starts the app again and loads that save from the title. Once the
 * pier's event 00402 is active, the test jumps the plank event straight to its fight, lets the
 * battle be lost, taps through the text until the home stage has no event, then checks the entry
 * point, the hit points and that a drag still moves the walker.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * A plank's fight (s35 EventQuest00401, from its encounter step, as a mended plank's roll starts it) lost
 * by a hero at 1 HP; the action queued at step 19 (ActionCallback 1) takes him home by entry 4, HP back, walker free.
 */
@RunWith(RobolectricTestRunner.class)
public class PierPlankFightLostTest {

    @Test
    public void aLostPlankFightSendsTheHeroHome() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setStage(14);
        EventParameter.instance.questStatusList.get(94).setActive(true);
        EventParameter.instance.questStatusList.get(94).setStage(2);
        // Damage of the maximum minus one leaves exactly 1 HP; for example, a maximum of 20 takes
        // 19.
        GeneralParameter.current.takeDamage(GeneralParameter.current.getMaxHitPoint() - 1);
        StageParameter.instance.enterStage(StageType.PIER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        // A one-element array lets the anonymous listener set a flag that the runUntil lambda can
        // read, because a captured local must be effectively final.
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
        // The load tap is made only once input is unblocked, no popup covers the title and the
        // load button is enabled; earlier, the tap could miss.
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible() && !MainMenuScene.instance.mainPanel.loadButton.disabled, 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof PierStageAssets
                && EventQuest00402.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        TownExitTest.playOn(run);

        // The fishmen come (the roll after a mended plank, step 10); the hero at 1 HP loses, on Auto if he gets a turn.
        GameContext.instance.startEvent(10, EventQuest00401.class.getName(), "0");
        assertTrue(run.runUntil(() -> run.scene() instanceof BattleIntroScene, 30));
        BattleScene scene = BattleScene.instance;
        // The wait ends either at the player's turn (auto ready, turn index -1, hero idle) or when
        // the result dialog is already open because the hero fell before he could act.
        assertTrue(run.runUntil(() -> (scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing()) || (scene.resultDialog != null && scene.resultDialog.closeButton.visible), 60));
        if (scene.resultDialog == null) {
            run.tap(scene.uiManager.buttonPanel.sprite);
        }
        assertTrue(run.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 120));
        assertFalse(scene.resultDialog.isVictory);
        run.tap(scene.resultDialog.closeButton);
        // Steps 16-19 tapped on; he wakes at home.
        for (int i = 0; i < 120 && !(GameContext.instance.stageAssets instanceof HomeStageAssets && EventParameter.instance.activeEventClassName == null); i++) {
            run.tap(400, 400).run(0.5);
        }
        // The message names the stage class that was actually reached when this check fails.
        assertTrue(GameContext.instance.stageAssets.getClass().getSimpleName(), GameContext.instance.stageAssets instanceof HomeStageAssets);
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get()
                && GameContext.instance.stageHud.cameraWrapper.draggable, 30));
        assertEquals(4, StageParameter.instance.stageEntryPoint);
        assertEquals(GeneralParameter.current.getMaxHitPoint(), GeneralParameter.current.getHitPointLeft());
        float x = GameContext.instance.walkingStage.x;
        // Dragging 90 px to the right over 0.3 s must raise x, which a paused walker would not do.
        TownExitTest.drag(run, 90, 0, 0.3);
        assertTrue(GameContext.instance.walkingStage.x > x);
    }
}
