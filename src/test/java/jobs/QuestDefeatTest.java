package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest08201;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** J17's lost quest battle; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class QuestDefeatTest {

    @Test
    public void aLostQuestBattleReturnsToItsEventsDefeatSteps() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = QuestBattleTest.questBattle(game);
        // The hero falls (every roll takes this branch: the next turn's hand-out sees the hero down).
        GeneralParameter.current.takeDamage(GeneralParameter.current.getHitPointLeft());
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(!scene.resultDialog.isVictory && BattleParameter.instance.isDefeated);
        // Closed: the event goes on with "defeat" (SceneExitCallback: steps 15 and 16, which jumps to the
        // fall, 19): the hero's fall is told.
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.texts().contains("event_s13_q08201_D_dialog19"), 20));
        assertEquals(EventQuest08201.class.getName(), EventParameter.instance.activeEventClassName);
    }
}
