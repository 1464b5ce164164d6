/*
 * Rolls the cave floor's encounter table until it yields the lone MUSHROOM_2, opens that battle
 * through the dungeon's transition, and runs it on auto. A healed hero lasts until the mushroom's
 * phase reaches 2 and its first blow lowers his hit points. Then every enemy is set to 1 hit
 * point, so the battle ends in a victory with the formation unchanged.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.MushroomTwoActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The cave's MUSHROOM_2 in the floor's encounter, on auto: it reaches its phase 2, hits the hero, and the battle ends. */
@RunWith(RobolectricTestRunner.class)
public class CaveMushroomBattleTest {

    @Test
    public void theSecondMushroomWakesHitsTheHeroAndTheBattleEnds() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        DungeonParameter.instance.enterDungeon(DungeonType.CAVE, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        // The floor's encounter table (CaveDungeonMapping's roll) rolled until the lone MUSHROOM_2 comes; the encounter's
        // transition opens its battle, as EncounterCallback's end does.
        BattleParameter battle = BattleParameter.instance;
        List<EnemyType> formation;
        // Each roll starts from an empty enemy list and the special formation reset to
        // Integer.MIN_VALUE, so setDifficulty fills the list afresh. Because the loop tests with
        // equals and not contains, it ends only on a formation of that one enemy.
        do {
            battle.enemies.clear();
            battle.specialEnemyFormation = Integer.MIN_VALUE;
            DungeonParameter.instance.currentDungeonMapping.setDifficulty(DungeonParameter.instance.getCurrentDungeonLevel());
            formation = new ArrayList<>(battle.enemies);
        } while (!formation.equals(List.of(EnemyType.MUSHROOM_2)));
        DungeonScene.instance.controls.runTransition(new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                // These are set in the callback's completion, after the transition, so the battle
                // opens with escape allowed and returns to the dungeon.
                battle.battleDungeonTileType = null;
                battle.isEscapeAllowed = true;
                battle.isDefeated = false;
                battle.sceneToReturn = SceneType.DUNGEON;
                // An existing battle scene is reused; a new one is built only when none exists
                // yet.
                if (BattleScene.instance == null) {
                    BattleScene.instance = new BattleScene();
                }
                BattleScene.instance.show(true);
            }
        }, false);
        // The intro scene alone is not enough. The turn index still at Integer.MIN_VALUE and a
        // positive turn priority on the first actor show that the enemies are built before they
        // are read.
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && battle.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        // The cast holds because the formation was checked to be exactly MUSHROOM_2.
        MushroomTwoActor mushroom = (MushroomTwoActor) scene.enemyActors.get(0);
        // A hero who outlasts its blows, on auto (its button). The mushroom takes 1 a hit until a hit wakes it (phase 1)
        // and its next idle turn stands it up (phase 2); from then on it attacks.
        GeneralParameter.current.takeDamage(-1000000);
        // The value is read after the heal, so any drop below it can only come from an enemy hit.
        int heroHp = GeneralParameter.current.getHitPointLeft();
        // The button is tapped only once auto is ready, no turn is running (index -1) and the hero
        // is idle.
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && battle.turnIndex == -1 && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> mushroom.phase == 2, 120));
        assertTrue(game.runUntil(() -> GeneralParameter.current.getHitPointLeft() < heroHp, 240));
        // Then a frail mushroom: the battle runs on to its win.
        for (EnemyAbstract enemy : scene.enemyActors) {
            // With one hit point, the next hit of the auto battle ends the fight.
            enemy.hp = 1;
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 120));
        assertTrue(scene.resultDialog.isVictory);
        assertEquals(List.of(EnemyType.MUSHROOM_2), battle.enemies);
    }
}
