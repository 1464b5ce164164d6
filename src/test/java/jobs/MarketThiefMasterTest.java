/*
 * Sets up a new game with quest 4 at progress 26 at the market's entry 4, saves it to slot 1,
 * clears the game's statics and loads it from the title screen as a fresh start would. It then
 * steps game time in 0.1-second ticks while the event runs, recording its steps, the mage door's
 * visibility, the actor's bubble, the dialog text and the walker's height. It finally checks the
 * step order, the quest's progress and that the walker can walk again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import game.GameContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The market's arrival from the mage market's door (entry 4) at quest index 4 stage 26, saved there and
 * loaded by the title's Load: s18 EventQuest00501 held at step 4 for good (its join waited for the load's end,
 * TaskDispatcher 11, which did nothing), the walker held. Now each step runs once, in order, and quest 4 goes to 27.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketThiefMasterTest {

    @Test
    public void theThiefMasterLeavesAndQuestFourGoesOn() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(26);
        StageParameter.instance.enterStage(StageType.MARKET);
        StageParameter.instance.stageEntryPoint = 4;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        // A one-element array, because the anonymous listener can only set a captured variable's
        // contents, not reassign it.
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        // The save must finish before the statics are cleared, or the load could read a partial
        // slot.
        assertTrue(game.runUntil(() -> saved[0], 30));
        // Clearing these singletons makes the second GameRun build them anew, as after a real
        // relaunch.
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        // Tapping Load while input is blocked or a popup shows could be ignored, so all three
        // conditions are awaited.
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> EventQuest00501.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        // Played on, the text box tapped on: the steps seen, the door, the bubble and his lines.
        List<Integer> steps = new ArrayList<>();
        boolean doorOpen = false, doorShut = false, bubble = false, lines = false;
        float top = Float.MAX_VALUE, lowest = 0;
        // At most 600 ticks of 0.1 s, about 60 s of game time, ending early once no event is
        // active.
        for (int i = 0; i < 600 && EventParameter.instance.activeEventClassName != null; i++) {
            int step = EventParameter.instance.activeEventCounterNew.get();
            // A step is recorded only when it differs from the last recorded one, and zero is
            // skipped: readings 0, 2, 2, 5 give [2, 5].
            if (step > 0 && (steps.isEmpty() || steps.get(steps.size() - 1) != step)) steps.add(step);
            GameContext g = GameContext.instance;
            if (g.stageAssets instanceof MarketStageAssets && ((MarketStageAssets) g.stageAssets).sprDoorMage != null) {
                boolean open = ((MarketStageAssets) g.stageAssets).sprDoorMage.visible;
                doorOpen |= open;
                // Shut counts only after the door was first seen open, so a door that starts
                // hidden does not count.
                doorShut |= doorOpen && !open;
            }
            EventQuest00501 event = g.stageEvent instanceof EventQuest00501 ? (EventQuest00501) g.stageEvent : null;
            bubble |= event != null && event.actor != null && event.actor.actionBubble.isVisible();
            lines |= run.texts().stream().anyMatch(t -> t.startsWith("event_s18_q00501_dialog2"));
            // Only the steps that place the walker at the door and start its walk set the top.
            if (step == 1 || step == 2) top = Math.min(top, g.walkingStage.y); // placed at the door, then the walk
            lowest = Math.max(lowest, g.walkingStage.y);
            // The text box is tapped only when it asks to advance, so the dialog moves on.
            if (g.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.1);
        }
        assertEquals("steps seen " + steps, null, EventParameter.instance.activeEventClassName);
        // Strictly rising values mean no step came back after a later one.
        for (int i = 1; i < steps.size(); i++) assertTrue("steps seen " + steps, steps.get(i) > steps.get(i - 1));
        // Other steps may appear as well; these five must.
        assertTrue("steps seen " + steps, steps.containsAll(List.of(2, 5, 6, 7, 8)));
        assertTrue(doorOpen + " " + doorShut + " " + bubble + " " + lines, doorOpen && doorShut && bubble && lines);
        assertEquals(27, EventParameter.instance.questStatusList.get(4).getProgress());
        WalkingStage walker = GameContext.instance.walkingStage;
        // Larger y is lower on screen, so the walker went down more than 50 from its highest
        // point.
        assertTrue("walked down from " + top + " to " + lowest, lowest > top + 50); // the walk down
        assertTrue(run.runUntil(() -> !walker.paused.get(), 10)); // handed back
        run.run(3); // the location notice closes
        float y = walker.y;
        // A downward drag must raise y by more than 10, showing the walker answers input again.
        TownExitTest.drag(run, 0, 90, 0.3);
        assertTrue(walker.y + " from " + y, walker.y > y + 10);
    }
}
