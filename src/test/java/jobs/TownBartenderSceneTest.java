package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.DungeonScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Out of the store at quest index 1 status 0, the town's bartender scene (s03 EventQuest00201) runs each step
 * once: the walk out of the door starts only when the screen has faded in, each line shows for its tap, in order, and
 * the scene ends with the walker free.
 */
@RunWith(RobolectricTestRunner.class)
public class TownBartenderSceneTest {

    @Test
    public void bartenderSceneShowsEachLineForItsTapAndFreesTheWalker() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).finish(false);
        EventParameter.instance.questStatusList.get(1).setActive(true); // status 0: the store's door has let him out
        StageParameter.instance.enterStage(StageType.TOWN);
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && EventParameter.instance.activeEventCounterNew.get() == 1, 60));

        // Step 1 holds him at the door (y 1272) under the black screen: his walk out (step 2) starts once it has faded in.
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> {
            assertTrue(walker.y + " under alpha " + GameContext.instance.stageHud.fadeOverlay.getAlpha(),
                walker.y == 1272 || GameContext.instance.stageHud.fadeOverlay.getAlpha() < 0.05f);
            return walker.y > 1370;
        }, 20));

        String[] lines = {"5", "6", "7A", "7B", "8A", "8B", "12", "13A", "13B", "13C", "13D", "14A", "14B", "15", "16", "17",
            "22", "23A", "23B"};
        for (String line : lines) {
            String shown = "event_s03_q00201_dialog" + line;
            assertTrue(shown, game.runUntil(() -> !dialogLines(game).isEmpty(), 20));
            assertEquals(List.of(shown), dialogLines(game));
            for (int tap = 0; tap < 3 && dialogLines(game).contains(shown); tap++) {
                game.tap(400, 400).run(0.4); // a tap writes a line out at once, the next one goes on
            }
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !walker.paused.get(), 30));
        assertEquals(1, EventParameter.instance.questStatusList.get(1).getStatus());
        float x = walker.x;
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.x > x + 10);
    }

    private static List<String> dialogLines(GameRun game) {
        List<String> shown = new ArrayList<>();
        for (String text : game.texts()) {
            if (text.startsWith("event_s03_q00201_dialog")) {
                shown.add(text);
            }
        }
        return shown;
    }
}
