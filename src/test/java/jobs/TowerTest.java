package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS09;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMazeGenerator;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The tower's maze rooms (Event5903's room change) and its random encounter (EventS09). */
@RunWith(RobolectricTestRunner.class)
public class TowerTest {

    /** Drag (dx, dy) on the pad for each door: 0 top, 1 bottom, 2 left, 3 right. */
    private static final int[][] TOWARD = {{0, -90}, {0, 90}, {-90, 0}, {90, 0}};

    /**
     * From door 1 into the maze's entrance room, through its open door (right or bottom) and back through the next
     * room's opposite door; in each room the walker walks on sideways to the way it came, and out through a door.
     */
    @Test
    public void throughADoorAndBackTheWalkerWalksOn() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.TOWER, 1);
        DungeonParameter.instance.isEncounterDisabled = true; // the encounter is the other test's
        TowerStageAssets tower = (TowerStageAssets) GameContext.instance.stageAssets;
        int entrance = StageParameter.instance.stageDungeonMazeCurrPosition;
        int door = tower.doorTriggers[3].enabled ? 3 : 1;
        useDoor(game, door);
        assertEquals(entrance + (door == 3 ? 2 : 66), (int) StageParameter.instance.stageDungeonMazeCurrPosition);
        assertTrue(walksOn(game, door == 3 ? 0 : 90, door == 3 ? 90 : 0)); // down after the left door, right after the top
        int back = door == 3 ? 2 : 0;
        useDoor(game, back);
        assertEquals(entrance, (int) StageParameter.instance.stageDungeonMazeCurrPosition);
        assertTrue(walksOn(game, door == 3 ? 0 : 90, door == 3 ? 90 : 0));
        assertTrue(walksOn(game, -TOWARD[back][0], -TOWARD[back][1])); // and on the way it came in
    }

    /**
     * A door taken with an encounter due (the roll's flag up as the door event starts): the door event moves
     * one room on and hands the walker back where its walk-in ends, and only then does the encounter (EventS09) start.
     */
    @Test
    public void anEncounterDueAtADoorStartsOnceTheDoorHandsTheWalkerBack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.TOWER, 1);
        DungeonParameter.instance.isEncounterDisabled = true; // none on the way to the door
        TowerStageAssets tower = (TowerStageAssets) GameContext.instance.stageAssets;
        int entrance = StageParameter.instance.stageDungeonMazeCurrPosition;
        int door = tower.doorTriggers[3].enabled ? 3 : 1;
        useDoor(game, door, () -> {
            DungeonParameter.instance.isEncounterDisabled = false;
            DungeonParameter.instance.isEnemyEncountered = true; // an encounter due
        });
        assertEquals(entrance + (door == 3 ? 2 : 66), (int) StageParameter.instance.stageDungeonMazeCurrPosition);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertEquals(door == 3 ? 152 : 342, walker.x, 0.01f); // in through the left door 100 on, or the top 100 down
        assertEquals(door == 3 ? 388 : 290, walker.y, 0.01f);
        assertTrue(game.runUntil(() -> EventS09.class.getName().equals(EventParameter.instance.activeEventClassName), 20));
    }

    /**
     * A tower hero walks up and down until the tower's encounter roll starts EventS09: the battle is against the tower's
     * own encounter table, it is won, and the walker is back on the tower's stage where the battle found it.
     */
    @Test
    public void aRandomEncounterIsWonAndTheWalkerIsBackWhereItWas() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        GeneralParameter.current.addExperience(150 * 40, 41); // a hero of the tower's level: a new one falls to its beasts
        // Continued into the tower at door 1 (the main menu's load: the hero's sheets are loaded with it).
        StageParameter.instance.stageToLoad = StageType.TOWER;
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 20));
        game.run(2);
        StageViewTest.drag(game, 90, 0, 0.1); // beside the stairs: their spot stops a walk down
        for (int i = 0; i < 40 && EventParameter.instance.activeEventClassName == null; i++) {
            StageViewTest.drag(game, 0, i % 2 == 0 ? 90 : -90, 0.3);
        }
        assertEquals(EventS09.class.getName(), EventParameter.instance.activeEventClassName);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        WalkingStage walker = GameContext.instance.walkingStage;
        float x = walker.x;
        float y = walker.y;
        BattleScene scene = BattleScene.instance;
        for (EnemyAbstract enemy : scene.enemyActors) {
            assertTrue(enemy.enemyType.name(), Arrays.asList(EnemyType.SQUIRREL, EnemyType.LIGHT_FOX, EnemyType.CRYSTALLING, EnemyType.SUN_OWL)
                    .contains(enemy.enemyType)); // TowerDungeonMapping's table
            enemy.attackStat = enemy.magicStat = 0;
        }
        // Harmless enemies; on the hero's turn, frail ones and the auto button tapped.
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 60));
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory);
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && game.scene() == app.stage.DungeonScene.instance
                && !walker.paused.get(), 30));
        assertEquals(x, walker.x, 0.01f);
        assertEquals(y, walker.y, 0.01f);
        assertTrue(walksOn(game, 0, y > 400 ? -90 : 90));
    }

    /**
     * In every new game's tower the rooms the doors lead to from the entrance (Event5903: a door where the cell beside
     * the room is open, 0 or 2, and the room two cells on) hold the exit and each legend quest item: none stands on
     * the way between two rooms, where it would shut the door and be out of reach.
     */
    @Test
    public void theDoorsLeadFromTheEntranceToTheExitAndEveryItem() throws Exception {
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_new") != null, 60));
        for (int game = 0; game < 20; game++) {
            GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
            StageDungeonMazeGenerator.StageDungeonMazeData maze = StageParameter.instance.findDungeonMazeData(StageType.TOWER);
            Integer[] map = maze.mainMap;
            java.util.Set<Integer> reached = new java.util.HashSet<>(Arrays.asList(maze.dungeonMazeEntrance));
            java.util.ArrayDeque<Integer> rooms = new java.util.ArrayDeque<>(reached);
            while (!rooms.isEmpty()) {
                int room = rooms.poll();
                for (int step : new int[] {-33, 33, -1, 1}) {
                    if ((map[room + step] == 0 || map[room + step] == 2) && reached.add(room + 2 * step)) {
                        rooms.add(room + 2 * step);
                    }
                }
            }
            for (int cell = 0; cell < map.length; cell++) {
                if (map[cell] == 4 || Arrays.asList(maze.legendQuestItemList).contains(map[cell])) {
                    assertTrue("tile " + map[cell] + " at " + cell, reached.contains(cell));
                }
            }
        }
    }

    /**
     * The stairs' use spot (Event5901A [348,438 70x12]) lies in their blocker (x 304..384, y 372..462): walked
     * down onto from above at their middle (x 340, as Event5901A lines him up), the button shows and takes him down.
     */
    @Test
    public void walkedDownOntoTheStairsFromAboveTheyAreUsed() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.TOWER, 1);
        DungeonParameter.instance.isEncounterDisabled = true;
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 3; i++) {
            StageViewTest.drag(game, 0, -90, 0.3); // up from the walk-in's end, clear of the stairs
        }
        assertTrue(walker.x + "," + walker.y, walker.x == 340 && walker.getBottom() < 372);
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            StageViewTest.drag(game, 0, 90, 0.3);
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets
                instanceof com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.TowerEntranceStageAssets, 20));
    }

    /** A drag held down from above the stairs (at x 329, 340, 351) stops him on their spot, the button shown, not below them; the button takes him down. */
    @Test
    public void heldDragDownOntoTheStairsStopsOnTheirSpot() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.TOWER, 1);
        DungeonParameter.instance.isEncounterDisabled = true;
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int x : new int[] {329, 340, 351}) {
            for (int i = 0; i < 3; i++) {
                StageViewTest.drag(game, 0, -90, 0.3); // up, clear of the stairs
            }
            for (int i = 0; i < 4 && Math.abs(walker.x - x) > 6; i++) {
                StageViewTest.drag(game, Math.signum(x - walker.x) * 90, 0, 0.02);
            }
            assertTrue(walker.x + "," + walker.y, walker.x == x && walker.getBottom() < 372);
            StageViewTest.drag(game, 0, 90, 2);
            assertTrue(walker.x + "," + walker.y, walker.getBottom() >= 450 && walker.getBottom() < 462
                    && GameContext.instance.stageHud.mainPanelSprite.isVisible());
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets
                instanceof com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.TowerEntranceStageAssets, 20));
    }

    /**
     * In the tower, the sack's SYSTEM tab returns to the title (the game saved); its Load brings him back
     * in the tower, free, and walking (the load's enterStage resets the dungeon parameter with no dungeon scene made).
     */
    @Test
    public void savedInTheTowerTheTitlesLoadBringsHimBack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.TOWER, 1);
        WalkingStage before = GameContext.instance.walkingStage;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new com.torrono.beyondcode.brinolin.common.ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        game.tap(42, 56); // the sack
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance
                && !com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.busy.get(), 10));
        game.tap(348, 40); // SYSTEM
        game.run(1);
        game.tap(225, 121); // return to the title
        assertTrue(game.runUntil(() -> game.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible() && MainMenuScene.instance.mainPanel.isVisible(), 20));
        game.tap(630, 267); // Load
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != before && GameContext.instance.stageEvent == null
                && GameContext.instance.stageAssets instanceof TowerStageAssets && !GameContext.instance.walkingStage.paused.get(), 30));
        DungeonParameter.instance.isEncounterDisabled = true;
        game.run(4); // the location notice closes
        assertTrue(walksOn(game, 0, -90));
    }

    /** Walks to the door's middle line (beside the stairs for the other doors), then toward it until its use button shows, and takes it (Event5903). */
    private static void useDoor(GameRun game, int door) throws Exception {
        useDoor(game, door, () -> { });
    }

    /** As useDoor, onTap run once the door's button is tapped (the door event on its walk out). */
    private static void useDoor(GameRun game, int door, Runnable onTap) throws Exception {
        WalkingStage walker = GameContext.instance.walkingStage;
        float col = door == 0 ? 342 : 364; // else right of the entrance room's stairs (x 304..384), over the bottom door
        for (int i = 0; i < 20 && Math.abs(walker.x - col) > (door == 0 ? 25 : 10); i++) {
            float d = col - walker.x;
            StageViewTest.drag(game, Math.signum(d) * 90, 0, Math.abs(d) > 70 ? 0.3 : Math.abs(d) > 30 ? 0.1 : 0.02);
        }
        for (int i = 0; i < 20 && door >= 2 && Math.abs(walker.y - 388) > 25; i++) {
            float d = 388 - walker.y;
            StageViewTest.drag(game, 0, Math.signum(d) * 90, Math.abs(d) > 70 ? 0.3 : 0.1);
        }
        for (int i = 0; i < 12 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            StageViewTest.drag(game, TOWARD[door][0], TOWARD[door][1], 0.3);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        onTap.run();
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 20));
    }

    /** Whether the walker moves the way of a drag (again, up to three, if a drag was not taken). */
    private static boolean walksOn(GameRun game, float dx, float dy) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        float x = walker.x;
        float y = walker.y;
        for (int i = 0; i < 3 && (walker.x - x) * dx + (walker.y - y) * dy <= 0; i++) {
            StageViewTest.drag(game, dx, dy, 0.3);
        }
        return (walker.x - x) * dx + (walker.y - y) * dy > 0;
    }
}
