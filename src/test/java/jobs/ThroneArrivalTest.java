/*
 * Starts the game under Robolectric, waits for the main menu label, then clears the shared game
 * and dungeon instances and loads a new alchemist game straight into the dream throne stage at
 * entry point 2. It taps the screen centre until the queen's Cancel option appears, checks that
 * all four option labels are shown, and taps Cancel's row in the stage HUD's choice dialog. The
 * test then waits until no stage event runs, the active event counter is -1 and the walker is
 * unpaused. A last drag must move him, proving input reaches him again.
 */
package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3004;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** Arriving in the dream throne room from the dream land: the queen's lines by finger reach her menu; Cancel frees the walker. */
@RunWith(RobolectricTestRunner.class)
public class ThroneArrivalTest {

    @Test
    public void theQueensLinesReachHerMenuAndCancelFreesTheWalker() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        // Clearing the instance makes the later wait for a non-null GameContext mean the stage
        // context built by loadGame has appeared.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        StageParameter.instance.enterStage(StageType.DREAM_KINGDOM_THRONE);
        StageParameter.instance.stageEntryPoint = 2;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        // The queen's greeting (Event3002B), then her first line (Event3004, step 21), tapped through.
        for (int i = 0; i < 80 && game.label("event_s30_3004_option_cancel") == null; i++) {
            // At most 80 taps half a second apart, so about 40 seconds of game time, before the
            // option checks below fail.
            game.tap(400, 400).run(0.5);
        }
        for (String option : new String[] {"dungeon", "return", "talk", "cancel"}) {
            assertTrue(option, game.label("event_s30_3004_option_" + option) != null);
        }
        game.run(0.5);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        // Cancel's row is found by its index in the dialog's options, so options and actors must
        // share one order.
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event3004.optionCancel)));
        WalkingStage walker = GameContext.instance.walkingStage;
        // All three conditions must hold together; an ended event alone does not yet mean the
        // walker takes input.
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null
                && EventParameter.instance.activeEventCounterNew.get() == -1 && !walker.paused.get(), 30));
        game.run(1);
        float x = walker.x, y = walker.y;
        StageViewTest.drag(game, 0, 90, 0.5);
        // The x and y changes are summed, so a move of more than 30 in any direction passes; the
        // message shows both positions.
        assertTrue(walker.x + "," + walker.y + " from " + x + "," + y, Math.abs(walker.x - x) + Math.abs(walker.y - y) > 30);
    }
}
