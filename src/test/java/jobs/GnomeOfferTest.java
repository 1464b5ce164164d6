package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calterio.DesertClearingPuzzleStage;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00506;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stage.desertruin.DesertClearingRuinScene;
import start.GameRun;

/**
 * The desert clearing gnome's offer (s52 EventQuest00405 step 7) shows its Yes and No in the stage's choice
 * box. A game saved on the puzzle stage with 80,300 gold in daytime, loaded by the title's Load: No ends the talk with
 * the walker free and the gnome's spot working again; Yes there pays the 75,000 and the gnome takes the walker to the
 * goblin clearing.
 */
@RunWith(RobolectricTestRunner.class)
public class GnomeOfferTest {

    @Test
    public void theGnomesOfferTakesNoThenYes() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        GeneralParameter.current.addIncome(80300 - (int) GeneralParameter.current.getGoldAmount(), null);
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true); // quest 4 under way: the clearing's puzzle layer, with the gnome
        QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.setValue(0); // seen, not yet met
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_PUZZLE);
        StageParameter.instance.stageEntryPoint = 0;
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
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;

        toGnome(run);
        assertEquals(Arrays.asList(EventQuest00405.yesLabel, EventQuest00405.noLabel), talk(run, EventQuest00405.noLabel));
        assertEquals(null, GameContext.instance.stageEvent);
        assertTrue(run.runUntil(() -> !GameContext.instance.stageHud.busy.get() && !walker.paused.get(), 5));
        float x = walker.x;
        TownExitTest.drag(run, 90, 0, 0.3);
        assertTrue(walker.x + " from " + x, walker.x > x + 30);

        toGnome(run); // the spot again: the price restated, the same choice
        assertEquals(Arrays.asList(EventQuest00405.yesLabel, EventQuest00405.noLabel), talk(run, EventQuest00405.yesLabel));
        assertTrue(run.runUntil(() -> StageParameter.instance.stageToLoad == StageType.DESERT_CLEARING_GOBLIN
                && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 30));
        assertEquals(5300, GeneralParameter.current.getGoldAmount());
        assertEquals(2, QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue());
    }

    /**
     * At s54 with quest index 4 at stage 34 the ruin's gnome stands hidden (its status unset, then 2 as his
     * deal leaves it), yet his talk spot answers; EventQuest00506 step 2 sends a hidden gnome's talk to step 33, which
     * ends at once with the walker free.
     */
    @Test
    public void theHiddenGnomesTalkInTheRuinEndsAtOnce() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(4);
        quest.setActive(true);
        quest.advanceStage(34);
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_RUIN);
        StageParameter.instance.stageEntryPoint = 0;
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
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;
        DesertClearingRuinScene ruin = (DesertClearingRuinScene) GameContext.instance.stageAssets.mapLayer;
        for (int status : new int[] {Integer.MIN_VALUE, 2}) {
            if (status == 2) QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.setValue(2); // his deal's end
            assertTrue(!ruin.gnome.isVisible());
            for (int i = 0; i < 20 && walker.y > 450; i++) TownExitTest.drag(run, 0, -90, 0.1);
            for (int i = 0; i < 20 && walker.x > 410; i++) TownExitTest.drag(run, -90, 0, walker.x > 440 ? 0.1 : 0.04);
            for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) TownExitTest.drag(run, 0, -90, 0.06);
            assertEquals(walker.x + "," + walker.y, EventQuest00506.class.getName(), GameContext.instance.buttonHotSpot.eventClassName);
            run.tap(GameContext.instance.stageHud.mainPanelSprite);
            assertTrue("step " + EventParameter.instance.activeEventCounterNew.get(), run.runUntil(() -> GameContext.instance.stageEvent == null
                    && EventParameter.instance.activeEventClassName == null && !walker.paused.get(), 5));
            float y = walker.y;
            TownExitTest.drag(run, 0, 90, 0.3);
            assertTrue(walker.y + " from " + y, walker.y > y + 30);
        }
    }

    /** Round the gnome on its right (its spot lies under it), down beside it, then left into the spot. */
    private static void toGnome(GameRun run) throws Exception {
        WalkingStage walker = GameContext.instance.walkingStage;
        float gnomeX = ((DesertClearingPuzzleStage) GameContext.instance.stageAssets.mapLayer).gnome.getX();
        for (int i = 0; i < 30 && !(GameContext.instance.stageHud.mainPanelSprite.isVisible() && GameContext.instance.buttonHotSpot != null
                && EventQuest00405.class.getName().equals(GameContext.instance.buttonHotSpot.eventClassName)); i++) {
            if (walker.y < 420 && walker.x < gnomeX + 80) TownExitTest.drag(run, 90, 0, 0.15);
            else if (Math.abs(walker.y - 450) > 30) TownExitTest.drag(run, 0, walker.y < 450 ? 90 : -90, 0.15);
            else TownExitTest.drag(run, -90, 0, 0.1);
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
    }

    /** The use button, the text box tapped on, the given option's row tapped: the options offered (null if none). */
    private static List<String> talk(GameRun run, String option) throws Exception {
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00405.class.getName(), EventParameter.instance.activeEventClassName);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        List<String> offered = null;
        for (int i = 0; i < 300 && GameContext.instance.stageEvent != null; i++) {
            if (offered == null && choices.options != null && run.label(choices.options[0]) != null) {
                offered = Arrays.asList(choices.options.clone());
                run.tap((Entity) choices.actors.get(offered.indexOf(option)));
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400); // the text box, when its continue arrow shows
            }
            run.run(0.2);
        }
        return offered;
    }
}
