package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The Goblin Defender's defence buff (its 125-in-1000 turn roll); a class of its own (battle statics). */
@RunWith(RobolectricTestRunner.class)
public class DefenderBuffTest {

    @Test
    public void theDefendersBuffRaisesItsDefenceAndMagicDefence() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_RUIN);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        // A stage's scripted battle (the program's own entry, as the stage events start theirs) with a lone defender.
        GameContext.instance.startBattle(new EnemyType[] {EnemyType.GOBLIN_DEFENDER}, DungeonType.FOREST, Integer.MIN_VALUE, true);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && !BattleScene.instance.enemyActors.isEmpty()
                && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        EnemyAbstract defender = scene.enemyActors.get(0);
        assertEquals(EnemyType.GOBLIN_DEFENDER, defender.enemyType);
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the maces
        float hit = defender.reduceByDefense(100f, DamageType.NORMAL);
        float spell = defender.reduceByDefense(100f, DamageType.FIRE);
        // Its turns (attackActor): most rolls swing the mace; a roll below 125 of 1000 is the buff on itself
        // (createStatusEffectById DEF_MDF_UP_PERCENT_STACK). Turns until the buff comes (a generous bound).
        for (int turn = 0; turn < 2000 && !defender.hasStatus(ActorStatusType.DEF_UP_PERCENT_STACK); turn++) {
            defender.attackActor(scene.heroActor.getSide());
        }
        assertTrue(defender.hasStatus(ActorStatusType.DEF_UP_PERCENT_STACK) && defender.hasStatus(ActorStatusType.MDF_UP_PERCENT_STACK));
        assertTrue(defender.reduceByDefense(100f, DamageType.NORMAL) < hit);
        assertTrue(defender.reduceByDefense(100f, DamageType.FIRE) < spell);
    }
}
