package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.EventFA01;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event10302;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** A mini game played to its end and back to the stage event that started it (in a class of its own: clean statics). */
@RunWith(RobolectricTestRunner.class)
public class FactorGameTest {

    @Test
    public void factorGameIsPlayedToItsResultAndTheWellEventGoesOn() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.WELL, 0);
        // Event10302 step 13 (the well's quest after its talk) starts the game, naming itself to go on with.
        // (Started during the new game's intro event, the game shared its event counter (EventParameter) with it: the menu got lost.)
        GameContext.instance.startEvent(13, Event10302.class.getName(), null);
        assertTrue(game.runUntil(() -> game.label("event_fa01_dialog3") != null || game.label("event_fa01_dialog2A") != null, 10));
        assertEquals(SceneType.MINI_GAME, GeneralParameter.current.sceneToLoad);
        assertEquals(MiniGameType.FACTOR_GAME, DrataTiaParameter.instance.miniGameType);
        minigame.MiniGameController host = minigame.MiniGameController.instance;
        assertTrue(host.currentEvent instanceof EventFA01);
        for (int i = 0; i < 40 && MiniScenesTest.find(game, EventFA01.optionPlay) == null; i++) {
            game.tap(400, 440);
            game.run(0.5);
        }
        // The menu after dialog3: Play, Tutorial, Cancel.
        assertNotNull(MiniScenesTest.find(game, EventFA01.optionCancel));
        game.tap((entity.Entity) minigame.MiniGameScene.instance.choiceDialog.actors.get(0)); // its row
        // A pick scores its number; the magician takes the factors still on the board. Loop until the game ends.
        int scored = 0;
        for (int i = 0; i < 400 && game.scene() == minigame.MiniGameScene.instance; i++) {
            SyviTorAssets board = (SyviTorAssets) host.minigameAssets;
            scored = board == null ? scored : Math.max(scored, board.baseCount);
            if (MiniScenesTest.find(game, EventFA01.optionCancel) != null) {
                entity.Entity leave = (entity.Entity) minigame.MiniGameScene.instance.choiceDialog.actors.get(2);
                if (leave.isVisible()) game.tap(leave); // after a loss the menu comes back: leave, once the dialog shows it
            } else if (host.textBox != null && host.textBox.box.visible) {
                game.tap(400, 440);
            } else if (board != null && !host.busy) {
                int n = board.tiles.length - 1;
                while (n > 0 && (board.tiles[n].collected || board.countFlippableBefore(n) == 0)) {
                    n--;
                }
                if (n > 0) {
                    game.tap(board.tiles[n].button);
                }
            }
            game.run(0.3);
        }
        assertTrue(scored > 0);
        // Back on the stage, SceneExitCallback restarts the well event with the game's result (step 14 on).
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.startsWith("event_s40_10301_dialog1")), 10));
        assertTrue(GameContext.instance.stageEvent instanceof Event10302);
    }

}
