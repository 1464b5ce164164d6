package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00407;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Walking left into s36 EventQuest00407's strip (quest 3 at 12), its two goblins beat a new-game
 * hero; the action it queues after the fade (render.ActorRenderer 9, as the sibling fights' ActionCallback 8) takes him
 * home by entry 4, HP back, the picture shown, the walker free; he stayed in the desert town, black, at 0 HP. A class
 * of its own (battle statics).
 */
@RunWith(RobolectricTestRunner.class)
public class DesertGoblinAmbushDefeatTest {

    @Test
    public void aLostGoblinAmbushSendsTheHeroHome() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.advanceStage(12);
        StageParameter.instance.enterStage(StageType.DESERT_TOWN);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        // The arrival's own lines (s36 EventQuest00401) tapped on.
        for (int i = 0; i < 60 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 20));
        // Left into the ambush's strip; its lines tapped on to the battle.
        for (int i = 0; i < 12 && EventParameter.instance.activeEventClassName == null; i++) {
            TownExitTest.drag(game, -90, 0, 0.5);
        }
        assertEquals(EventQuest00407.class.getName(), EventParameter.instance.activeEventClassName);
        for (int i = 0; i < 60 && !(game.scene() instanceof BattleIntroScene); i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> game.scene() instanceof BattleIntroScene, 30));
        BattleScene scene = BattleScene.instance;
        // The two goblins beat the new-game hero (42 HP), often before his first command; else Auto is tapped then.
        assertTrue(game.runUntil(() -> (scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing()) || (scene.resultDialog != null && scene.resultDialog.closeButton.visible), 60));
        if (scene.resultDialog == null) {
            game.tap(scene.uiManager.buttonPanel.sprite);
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 120));
        assertFalse(scene.resultDialog.isVictory);
        game.tap(scene.resultDialog.closeButton);
        // The fall told and tapped on; the fade to black, then the queued action (ActorRenderer 9): he wakes at home,
        // his waking lines tapped on.
        for (int i = 0; i < 120 && !(GameContext.instance.stageAssets instanceof HomeStageAssets && EventParameter.instance.activeEventClassName == null); i++) {
            game.tap(400, 400).run(0.5);
        }
        boolean home = game.runUntil(() -> GameContext.instance.stageAssets instanceof HomeStageAssets && EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get() && GameContext.instance.stageHud.cameraWrapper.draggable, 30);
        assertTrue(GameContext.instance.stageAssets.getClass().getSimpleName() + " " + EventParameter.instance.activeEventClassName + " "
                + GameContext.instance.walkingStage.paused.get() + " " + GameContext.instance.stageHud.cameraWrapper.draggable, home);
        assertEquals(GeneralParameter.current.getMaxHitPoint(), GeneralParameter.current.getHitPointLeft());
        assertEquals(0f, GameContext.instance.stageHud.fadeOverlay.getAlpha(), 0.01f);
        float x = GameContext.instance.walkingStage.x;
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(GameContext.instance.walkingStage.x > x);
    }
}
