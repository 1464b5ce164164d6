package jobs;

import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import encounter.EncounterCallback;
import entity.Entity;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** A single take from the battle's result box; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class BattleTakeTest {

    @Test
    public void aSingleTakeFreesTheResultBox() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonScene.instance.controls.runTransition(new EncounterCallback(20), false);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance.uiManager.autoBattleReady.get()
                && BattleParameter.instance.turnIndex == -1 && !BattleScene.instance.heroActor.isActing(), 30));
        BattleScene scene = BattleScene.instance;
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible
                && scene.resultDialog.takeIcons[0].isVisible() && !scene.resultDialog.locked.get(), 90));
        BattleResultDialog box = scene.resultDialog;
        int loot = (int) BattleParameter.instance.winLoseDialogBoxInventoryItems.stream().filter(item -> item != null).count();
        // The first item's take icon: the item flies to the sack, the sack opens and closes again, and the box takes
        // touches again with one item fewer.
        game.tap(box.takeIcons[0]);
        assertTrue(game.runUntil(() -> box.sackOpened, 10));
        assertTrue(game.runUntil(() -> !box.sackOpened && !box.locked.get(), 20));
        assertTrue(BattleParameter.instance.winLoseDialogBoxInventoryItems.stream().filter(item -> item != null).count() == loot - 1);
        // The close button leaves the battle for the floor, which is walked.
        game.tap(box.closeButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && !walker.inputLocked.get()
                && !walker.paused.get() && DungeonScene.instance.uiRoot.rootNode.primaryControl.visible, 20));
        float startX = walker.x;
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] right = game.screenPoint(base, base.getWidth() * 0.9f, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, right[0], right[1]);
        assertTrue(game.runUntil(() -> walker.x > startX, 5));
        game.touch(TouchEvent.ACTION_UP, right[0], right[1]);
    }
}
