/*
 * Enters the forest and starts a battle through the sibling tests' helpers, then waits until the
 * battle is idle and waiting for a command. It drops the hero's hit points to zero, lets the
 * battle play out from the button panel and closes the result dialog. It then checks that the home
 * stage loads with the hero back at full hit points.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The defeat in a dungeon battle: the hero is taken home and wakes there with hit points again. */
@RunWith(RobolectricTestRunner.class)
public class DefeatHomeTest {

    @Test
    public void aDefeatedHeroWakesAtHomeWithHitPoints() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = BattleTest.startBattle(game);
        // Waits until Auto can be used, no turn is running (turnIndex -1) and the hero is not
        // mid-action, so the tap below starts the battle from rest.
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        // Damage equal to the hit points left brings them to exactly zero before any turn is
        // played.
        GeneralParameter.current.takeDamage(GeneralParameter.current.getHitPointLeft());
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        game.tap(scene.resultDialog.closeButton);
        // Waits for home to be the stage to load, a walking stage to exist and the dungeon scene
        // to be on screen, so the hit points are read after the stage has loaded.
        assertTrue(game.runUntil(() -> StageParameter.instance.stageToLoad == StageType.HOME && GameContext.instance != null
                && GameContext.instance.walkingStage != null && game.scene() == app.stage.DungeonScene.instance, 30));
        // Home by the floor's way home (BattleDefeatTest): he wakes with his hit points.
        assertEquals(GeneralParameter.current.getMaxHitPoint(), GeneralParameter.current.getHitPointLeft());
    }
}
