package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import app.stage.StageHud;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00505;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import label.TextLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The end of quest 5 at the tower clearing (s62 EventQuest00505, quest 5 at 52), played from the fox's spot. */
@RunWith(RobolectricTestRunner.class)
public class TowerClearingQuestEndTest {

    /**
     * After the fight and the dragons' leave, step 51 shows the "to be continued" label on the HUD's
     * message popup over the black; StageHud.build made no popup, so the step threw and the screen stayed black. Now
     * the label fades in over the black and out, and steps 52-53 set the quest's end flags and hand the walker back.
     */
    @Test
    public void theQuestsEndShowsItsLabelOverTheBlackAndHandsTheWalkerBack() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(52);
        QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
        GeneralParameter.current.addExperience(150 * 74, 75);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // Loaded at the tower entrance (its arrival makes the quest's music), then at the clearing's lower entry.
        load(game, StageType.TOWER_ENTRANCE, 1);
        MainMenuTest.returnToTitle(game);
        load(game, StageType.TOWER_CLEARING, 1);
        // To the crystal fox's spot (TowerClearingArrivalTest's way), its use button, okay to the fight.
        TowerClearingArrivalTest.walk(game, false, 590);
        TowerClearingArrivalTest.walk(game, true, 1300);
        TowerClearingArrivalTest.walk(game, false, 640);
        TowerClearingArrivalTest.walk(game, true, 965);
        TowerClearingArrivalTest.walk(game, false, 1240);
        TowerClearingArrivalTest.walk(game, true, 400);
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.05);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00505.class.getName(), EventParameter.instance.activeEventClassName);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        assertTrue(tapOn(game, () -> choices.options != null && game.label(choices.options[0]) != null, 30));
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventQuest00505.optionOkay)));
        // The fox and the wolf, frail and harmless (the fight's own turns are the other item's): won on auto battle.
        assertTrue(tapOn(game, () -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 120));
        BattleScene scene = BattleScene.instance;
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1;
            enemy.attackStat = enemy.magicStat = 0;
        }
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory);
        game.tap(scene.resultDialog.closeButton);
        // The scene after the fight tapped on to the dragons' leave and the fade to black (step 50), then step 51:
        // the label in full over the black, drawn after the fader.
        StageHud hud = GameContext.instance.stageHud;
        assertTrue(tapOn(game, () -> EventParameter.instance.activeEventCounterNew.get() == 51 && hud.messagePopup != null
                && ((TextLabel) hud.messagePopup.label).getAlpha() == 1.0f, 180));
        TextLabel label = (TextLabel) hud.messagePopup.label;
        assertEquals("name_display_to_be_continued", label.getText().toString());
        assertTrue(label.isVisible());
        assertEquals(1.0f, hud.fadeOverlay.getAlpha(), 0.0f);
        assertTrue(hud.cameraWrapper.children.indexOf(label) > hud.cameraWrapper.children.indexOf(hud.fadeOverlay));
        assertTrue(label.x + " " + label.y, label.x > 0 && label.x < 800 && label.y > 0 && label.y < 480);
        // It fades out, the stage fades in (52), the quest's end flags are set and the event ends (53).
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null, 20));
        assertEquals(0.0f, label.getAlpha(), 0.0f);
        assertEquals(1, QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.getValue());
        assertEquals(0, QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.getValue());
        assertEquals(53, EventParameter.instance.questStatusList.get(4).getQuestStage());
        assertNull(GameContext.instance.stageEvent);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> !walker.paused.get() && hud.fadeOverlay.getAlpha() == 0.0f, 5));
        float y = walker.y;
        TownExitTest.drag(game, 0, 90, 0.3);
        assertTrue(walker.y + " from " + y, walker.y > y + 10);
    }

    /** Saved at the stage's entry and loaded by the title's Load; its arrival over. */
    private static void load(GameRun game, StageType stage, int entry) throws Exception {
        StageParameter.instance.enterStage(stage);
        StageParameter.instance.stageEntryPoint = entry;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        assertTrue(game.runUntil(() -> game.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        game.tap(game.label("mainmenu_load"));
        assertTrue(game.runUntil(() -> StageParameter.instance.stageToLoad == stage && GameContext.instance != null
                && GameContext.instance.walkingStage != null && EventParameter.instance.activeEventClassName != null, 60));
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 20));
        game.run(3); // the location notice closes
    }

    /** Runs the game, tapping the text box on whenever it asks, until the condition holds. */
    private static boolean tapOn(GameRun game, BooleanSupplier condition, double maxSeconds) throws Exception {
        for (int i = 0; i < maxSeconds * 10 && !condition.getAsBoolean(); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.1);
        }
        return condition.getAsBoolean();
    }
}
