/*
 * Marks quest index 89 active and finished before loading the dream throne stage, then taps
 * through the queen's greeting until her Talk option is shown. Talk is chosen twice; each time
 * every new on-screen text starting with event_s30_q08906_ is collected in first-seen order until
 * LAST has been collected and Talk is offered again. Each round checks that LAST closed the lines
 * and that Event3004 is the active event at counter 3, her menu. Cancel then ends the event, and a
 * drag must move the walker, as in ThroneArrivalTest.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3004;
import entity.Entity;
import game.GameContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * With quest 89 completed, the dream queen's Talk (twice) shows EventQuest08906's closing lines, a tap each,
 * then her menu again; Cancel frees the walker.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneQueenTalkTest {

    /**
     * The closing line's label; a Talk round is not over until this one has been collected.
     */
    private static final String LAST = "event_s30_q08906_dialog2G";

    @Test
    public void talkAfterQuest89ShowsHerClosingLinesThenHerMenu() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        // The list is indexed directly, so index 89 is the quest this test marks finished.
        QuestStatus quest = EventParameter.instance.questStatusList.get(89);
        quest.setActive(true);
        quest.finish(false);
        StageParameter.instance.enterStage(StageType.DREAM_KINGDOM_THRONE);
        StageParameter.instance.stageEntryPoint = 2;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        // The queen's greeting, then her menu (as ThroneArrivalTest).
        for (int i = 0; i < 80 && game.label("event_s30_3004_option_talk") == null; i++) {
            game.tap(400, 400).run(0.5);
        }
        for (int round = 0; round < 2; round++) {
            choose(game, Event3004.optionTalk);
            List<String> lines = new ArrayList<>();
            // Ends once LAST was collected and the menu is back, or after 30 taps.
            for (int i = 0; i < 30 && !(lines.contains(LAST) && game.label("event_s30_3004_option_talk") != null); i++) {
                // Texts are read before each tap so the line now shown counts; skipping ones
                // already listed keeps first-seen order, e.g. 2C, 2D, then 2G gives three entries
                // with LAST at index 2.
                game.texts().stream().filter(t -> t.startsWith("event_s30_q08906_") && !lines.contains(t)).forEach(lines::add);
                game.tap(400, 400).run(0.5);
            }
            // One of 2A+2B, 2C+2D, 2E+2F or the reward line, then 2G, then the menu (step 3) again.
            assertTrue(lines.toString(), lines.size() >= 2 && lines.indexOf(LAST) == lines.size() - 1);
            assertEquals(Event3004.class.getName(), EventParameter.instance.activeEventClassName);
            // Counter 3 means the event went back to its menu step rather than ending after the
            // lines.
            assertEquals(3, EventParameter.instance.activeEventCounterNew.get());
        }
        choose(game, Event3004.optionCancel);
        WalkingStage walker = GameContext.instance.walkingStage;
        // Unlike ThroneArrivalTest, the event counter is not checked here, only that the event
        // ended and the walker is unpaused.
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 30));
        game.run(1);
        float x = walker.x, y = walker.y;
        StageViewTest.drag(game, 0, 90, 0.5);
        // Any move of more than 30, summed over x and y, shows the walker takes input after
        // Cancel.
        assertTrue(walker.x + "," + walker.y, Math.abs(walker.x - x) + Math.abs(walker.y - y) > 30);
    }

    /**
     * Waits half a second, then taps the row of the HUD's choice dialog at the same index as the
     * given option key.
     */
    private static void choose(GameRun game, String option) throws Exception {
        game.run(0.5);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(option)));
    }
}
