package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import encounter.EncounterCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {

    static BattleScene startBattle(GameRun game) throws Exception {
        // The hero's sling, as the town quest gives it (EventQuest00208).
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // The floor's walker and HUD are lost from the tree, so the encounter's transition cannot play: its end
        // listener (GridWalker's step check -> DungeonController.fadeReturnTo -> EncounterCallback kind 20) is run.
        new EncounterCallback(20).onComplete();
        BattleScene scene = BattleScene.instance;
        // The intro loads (no turn yet), fades in and fills the turn gauges; a second later the turn is handed out.
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !scene.enemyActors.isEmpty() && scene.enemyActors.get(0).turnPriority > 0, 15));
        return scene;
    }

    @Test
    public void encounterBattleRunsACommand() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = startBattle(game);
        assertEquals(SceneType.BATTLE, GeneralParameter.current.sceneToLoad);
        assertEquals(SceneType.DUNGEON, BattleParameter.instance.sceneToReturn);
        assertNotNull(scene.heroActor);
        // The floor's encounter table (forest, first floor): one to three enemies, each with its turn gauge filled.
        assertTrue(scene.enemyActors.size() >= 1 && scene.enemyActors.size() <= 3);
        for (EnemyAbstract enemy : scene.enemyActors) {
            assertTrue(enemy.hp > 0 && enemy.turnPriority > 0);
        }
        // The attack (the auto button's: attack at once, no target markers) on the hero's turn (the turn order may
        // give the enemies theirs first): the hero throws at an enemy, the message tells it, the enemies take the damage.
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        int hp = totalHp(scene);
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> totalHp(scene) < hp, 5));
        assertTrue(game.texts().contains("battle_info_char_use_item item_0001_name"));
    }

    @Test
    public void enemiesTakeTheirTurnsAndAWonBattleEndsWithItsResult() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = startBattle(game);
        int heroHp = GeneralParameter.current.getHitPointLeft();
        BattleParameter.instance.isAutoBattleOn = true;
        // Auto battle: the hero attacks on each of its turns (turn index -1, once a round: AlchemistActor.beginInput);
        // between them the enemies take their turns by the turn order. Sturdy enemies (their bites often miss) until one hits.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1000;
        }
        assertTrue(game.runUntil(() -> GeneralParameter.current.getHitPointLeft() < heroHp, 120));
        // Then frail ones: the next throws fell them, the battle is won and the result box shows it.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.messageText.visible, 60));
        assertTrue(scene.resultDialog.isVictory && !BattleParameter.instance.isDefeated);
        assertEquals(0, scene.countAliveEnemies());
        assertTrue(game.texts().contains("battle_info_turn_count " + BattleParameter.instance.turnCounter));
    }

    @Test
    public void aStatusVeilTheBattleDidNotLoadPlaysOnItsFirstUse() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1, 30));
        // A wolf cub's tail waggle that lands (WolfCub.attackActor): the attack-down veil, an effect the battle's load
        // did not make (the cub's list names its scratch only). Its first use makes it, with its sounds, and plays.
        EffectParams waggle = BattleParameter.createStatusEffectById(R.string.enemy_WOLF_CUB_atk_tail_waggle, scene.enemyActors.get(0),
                scene.heroActor.getSide(), ActorStatusType.ATK_DOWN_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 100, 100, false);
        assertEquals(EffectType.EFFECTVEIL_ATK_DOWN, waggle.effectType);
        scene.actorSet.add(waggle);
        scene.actorSet.runEffects();
        assertTrue(game.runUntil(() -> scene.actorSet.currentEffect == null, 15));
        assertTrue(scene.heroActor.hasStatus(ActorStatusType.ATK_DOWN_PERCENT_STACK));
    }

    @Test
    public void aConfusedHerosSelfHitEndsOnItsOwn() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1, 30));
        // The hero confused (as a confusing hit leaves him) until his turn's check loses it to a self-hit
        // (BattleActor.checkCanAct: the damage taken, CONFUSED_HIT queued after the confused message).
        GeneralParameter.current.takeDamage(-1000000);
        int hp = 0;
        for (int tries = 0; tries < 200; tries++) {
            scene.actorSet.effectQueue.clear();
            scene.heroActor.inflictStatusEffect(ActorStatusType.CONFUSED_INFLICT, 100, 0, Integer.MIN_VALUE, ActorStatusDurationType.BATTLE_ONE, null);
            hp = scene.heroActor.getHealth();
            if (!scene.heroActor.checkCanAct()) {
                break;
            }
        }
        int damage = hp - scene.heroActor.getHealth();
        assertTrue(damage > 0);
        scene.actorSet.runEffects();
        assertTrue(game.runUntil(() -> scene.actorSet.currentEffect != null && scene.actorSet.currentEffect.effectType == EffectType.CONFUSED_HIT, 10));
        // The self-hit (its sound, its damage number) ends on its own, well before the effect queue's 7.7 s timeout
        // (its handler, BattleEffects kind 3, once played nothing and never ended).
        EffectParams hit = scene.actorSet.currentEffect;
        assertTrue(game.runUntil(() -> scene.actorSet.currentEffect != hit, 3));
        assertTrue(game.texts().contains(String.valueOf(damage)));
    }

    @Test
    public void aBattleWithADollEquippedRunsToItsEnd() throws Exception {
        GameRun game = DungeonTest.enterForest();
        // The priestess doll (quest 96's), equipped from the sack as the doll screen does.
        com.torrono.beyondcode.brinolin.doll.DollType priestess = com.torrono.beyondcode.brinolin.doll.DollType.THE_PRIESTESS;
        com.torrono.beyondcode.brinolin.doll.DollParameter.instance.unlockDoll(priestess, true);
        InventoryParameter.instance.updateEquippedSlot(InventoryParameter.instance.findMatchingSlotsOnScreen(
                com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.SACK, priestess.getInventoryType(), Integer.MIN_VALUE, 1).get(0), EquippedType.DOLL);
        assertTrue(com.torrono.beyondcode.brinolin.doll.DollParameter.instance.isEquippedAndAvailable(priestess));
        BattleScene scene = startBattle(game);
        // The doll stands by the hero, and the turns go round (the first one cleared its turn) to the battle's end.
        assertNotNull(scene.dollActor);
        assertTrue(scene.dollActor.body.visible && scene.dollActor.node.x > scene.heroActor.node.x);
        BattleParameter.instance.isAutoBattleOn = true;
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.messageText.visible, 60));
        assertTrue(scene.resultDialog.isVictory);
    }

    @Test
    public void aTapOnAnEnemyShowsItsNameAndHpForAMoment() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing(), 40));
        // A finger on an enemy while the command menu is up: its info panel, its name and its hp
        // bar, for 1.2 s.
        EnemyAbstract enemy = scene.enemyActors.get(0);
        game.tap(enemy.body);
        assertTrue(scene.uiManager.dungeonField.visible && game.texts().contains(enemy.getName2()));
        assertEquals((float) enemy.hp / enemy.maxHp, scene.uiManager.soundPlayer.getScaleX(), 0.001f);
        assertTrue(game.runUntil(() -> !scene.uiManager.dungeonField.visible, 3));
        assertTrue(!game.texts().contains(enemy.getName2()) && scene.uiManager.commandMenu.isVisible());
        // The battle goes on (frail enemies, the auto button) to its end.
        for (EnemyAbstract each : scene.enemyActors) {
            each.hp = 1;
        }
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.messageText.visible, 60));
    }

    @Test
    public void anEnemysAttackPlaysItsAnimationBeforeItsEffect() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = startBattle(game);
        // The first floor's lone jelly or wolf cub, sturdy, on auto, against a hero who outlasts its blows.
        EnemyAbstract enemy = scene.enemyActors.get(0);
        enemy.hp = enemy.maxHp = 1000;
        GeneralParameter.current.takeDamage(-1000000);
        BattleParameter.instance.isAutoBattleOn = true;
        // Its attack (the jelly's pound, the cub's scratch or tail waggle: its own effect with a group) first plays
        // that group's frames (7 to 10 in both, its playAnimation override), and only then lands on the hero.
        assertTrue(game.runUntil(() -> scene.actorSet.currentEffect != null && scene.actorSet.currentEffect.frames == enemy.actorId, 60));
        int hp = scene.heroActor.getHealth();
        assertTrue(game.runUntil(() -> enemy.body.currentTileIndex >= 7 && enemy.body.currentTileIndex <= 10, 5));
        assertEquals(hp, scene.heroActor.getHealth());
        // The turns go on to the battle's end.
        enemy.hp = 1;
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.messageText.visible, 60));
        assertTrue(scene.resultDialog.isVictory);
    }

    @Test
    public void anExclamationOverTheDollShowsAboveIt() throws Exception {
        GameRun game = DungeonTest.enterForest();
        com.torrono.beyondcode.brinolin.doll.DollType priestess = com.torrono.beyondcode.brinolin.doll.DollType.THE_PRIESTESS;
        com.torrono.beyondcode.brinolin.doll.DollParameter.instance.unlockDoll(priestess, true);
        InventoryParameter.instance.updateEquippedSlot(InventoryParameter.instance.findMatchingSlotsOnScreen(
                com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.SACK, priestess.getInventoryType(), Integer.MIN_VALUE, 1).get(0), EquippedType.DOLL);
        BattleScene scene = startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1, 30));
        // An exclamation bubble (as the silverfish shows over itself) over the doll (side -4): it shows by the doll's
        // top (its node), 20 above it and rising 20 more, as over an enemy.
        int doll = scene.dollActor.getSide();
        scene.actorSet.add(new EffectParams("", EffectType.BUBBLE_EXCLAMATION, doll, doll, null));
        scene.actorSet.runEffects();
        app.battle.effect.BattleEffects handler = (app.battle.effect.BattleEffects) app.battle.effect.BattleEffect.findHandler(EffectType.BUBBLE_EXCLAMATION);
        java.util.function.Predicate<entity.EventData> bubble =
                n -> n instanceof sprite.AnimatedSprite && ((sprite.AnimatedSprite) n).textureRegion == handler.layout;
        assertTrue(game.runUntil(() -> !game.all(bubble).isEmpty(), 10));
        float y = ((sprite.AnimatedSprite) game.all(bubble).get(0)).y + handler.layout.getHeight() * 0.5f;
        assertTrue(y + " by " + scene.dollActor.node.y, y <= scene.dollActor.node.y - 20.0f && y >= scene.dollActor.node.y - 40.0f);
    }

    static int totalHp(BattleScene scene) {
        int hp = 0;
        for (EnemyAbstract enemy : scene.enemyActors) {
            hp += enemy.hp;
        }
        return hp;
    }

    @Test
    public void bossesComeWithTheirFormation() throws Exception {
        GameRun.start();
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, false);
        BattleParameter battle = BattleParameter.instance;
        battle.setEnemies(new EnemyType[] {EnemyType.DREAM_QUEEN});
        assertEquals(12, battle.specialEnemyFormation);
        assertEquals(Arrays.asList(EnemyType.NUTCRACKER_SOLDIER, EnemyType.NUTCRACKER_SOLDIER, EnemyType.DREAM_QUEEN), battle.enemies);
        battle.setEnemies(new EnemyType[] {EnemyType.WOLF_CUB, EnemyType.WOLF});
        assertEquals(Integer.MIN_VALUE, battle.specialEnemyFormation);
        assertEquals(Arrays.asList(EnemyType.WOLF_CUB, EnemyType.WOLF), battle.enemies);
    }
}
