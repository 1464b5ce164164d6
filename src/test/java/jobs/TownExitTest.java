package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.DungeonScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00103;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00104;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00111;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00216;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.AvenueStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * A new game's town (quest 0): the player meets Nick, Torri (her event reads the built map layer) and the
 * guards by walking into their spots (the walker's box is x + 32..54, y + 76..108), and quest 0 reaches status 2
 * (EventQuest00117), which lets him out of the town: he walks through its exit into the avenue.
 */
@RunWith(RobolectricTestRunner.class)
public class TownExitTest {

    @Test
    public void newGameMeetsNickTorriAndTheGuardsAndLeavesTheTown() throws Exception {
        intoTheAvenue();
    }

    /**
     * With Nick not met, the guards scene plays (EventQuest00111); its camera pans up to the guards and
     * back, and the hero ends where he stood when it began (after its first step's walk), the camera back on him.
     */
    @Test
    public void guardsScenePansTheCameraAndLeavesTheHeroWhereHeStood() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && game.scene() == DungeonScene.instance, 60));
        playOn(game);
        walkY(game, 1385);
        walkX(game, 668);
        walkY(game, 1308);
        walkX(game, 426);
        walkInto(game, 0, -90, EventQuest00103.class.getName());
        playOn(game);
        walkY(game, 1008);
        walkX(game, 506);
        walkInto(game, 0, -90, EventQuest00111.class.getName());
        WalkingStage hero = GameContext.instance.walkingStage;
        // Step 1's own walk up is over when the room is set to the camera's focus (step 2).
        assertTrue(game.runUntil(() -> DungeonScene.instance.registrar != hero, 10));
        float x = hero.x, y = hero.y;
        playOn(game);
        assertTrue(QuestFlagBooleanType.QUEST001_MeetGUARD.getValue());
        assertEquals(x + "," + y, hero.x + "," + hero.y);
        assertTrue(DungeonScene.instance.registrar == hero);
    }

    /**
     * Quest index 1 at stage 3 (loaded at the town's entry 2), the walk west into the strip at x 2156 plays
     * EventQuest00216: its camera pans to the meeting (2044,632) with the hero at his spot, and at its end the camera is
     * back on him and he is handed back (its runEvent sets stage 4 after the first step; only that step checks stage 3);
     * its runEvent took both strips away, so he then walks west, east and west through them with no event started.
     */
    @Test
    public void stewardsScenePansTheCameraAndHandsTheHeroBack() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).finish(false);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        EventParameter.instance.questStatusList.get(1).setQuestStage(3);
        StageParameter.instance.enterStage(StageType.TOWN);
        StageParameter.instance.stageEntryPoint = 2;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        WalkingStage hero = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !hero.paused.get(), 30)); // the arrival
        walkY(game, 633);
        walkInto(game, -90, 0, EventQuest00216.class.getName());
        assertTrue(game.runUntil(() -> GameContext.instance.cameraFocus.x == 2044 && GameContext.instance.cameraFocus.y == 632, 30));
        assertEquals(2196f, hero.x, 15);
        assertEquals(633f, hero.y, 1);
        playOn(game);
        assertTrue(DungeonScene.instance.registrar == hero);
        assertTrue(GameContext.instance.stageHud.skillUpButton.visible);
        float x = hero.x;
        drag(game, -90, 0, 0.3);
        assertTrue(hero.x + "," + hero.y, hero.x < x - 30);
        // Back and forth through both strips (x 1908 and 2156): the scene is over, so no event starts.
        for (float toX : new float[] {1840, 2260, 1840}) {
            walkX(game, toX);
            assertEquals(toX, hero.x, 15);
        }
    }

    /** From the program's start by finger: a new game's town, quest 0 to status 2, and out into the avenue. */
    static GameRun intoTheAvenue() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && game.scene() == DungeonScene.instance, 60));
        playOn(game); // the arrival scene

        // Nick: a step down onto his row, and east into his spot (x 1080).
        walkY(game, 1385);
        walkInto(game, 90, 0, EventQuest00104.class.getName());
        playOn(game);
        assertTrue(QuestFlagBooleanType.QUEST001_MeetNICK.getValue());

        // Torri: back west along his row (Gilda now stands on the row above, x 1293..1311), north at x 668 and west
        // along y 1308, then north into her strip (x 434..600, y 1176).
        walkY(game, 1385);
        walkX(game, 668);
        walkY(game, 1308);
        walkX(game, 426);
        walkInto(game, 0, -90, EventQuest00103.class.getName());
        playOn(game);
        assertTrue(QuestFlagBooleanType.QUEST001_MeetTORRI.getValue());

        // The guards: north past her used strip up the lane between the west block and the houses (x 452..604), then
        // to x 506 under theirs (y 1004), and north; with everyone met, EventQuest00117 follows (quest 0 at status 2).
        walkY(game, 1008);
        walkX(game, 506);
        walkInto(game, 0, -90, EventQuest00111.class.getName());
        playOn(game);
        assertTrue(QuestFlagBooleanType.QUEST001_MeetGUARD.getValue());
        assertEquals(2, EventParameter.instance.questStatusList.get(0).getStatus());


        // The exit: west to x 460 and north to y 600, clear of the guard who wanders there (his box within x 535..613,
        // y 742..810), east to x 680, round him, south to the open row below the lamps, stalls, Woman01 and the
        // fountain (y 660 or below: at 648 Woman01, at 1380,630, stops him), east along it, and north at x 1739
        // through the elder's place (he stands aside at status 2) into the exit (Event312A at 1762,410), which loads
        // the avenue.
        walkX(game, 460);
        walkY(game, 600);
        walkX(game, 680);
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 6 && walker.y < 660; i++) {
            drag(game, 0, 90, 0.1);
        }
        walkX(game, 1739);
        for (int i = 0; i < 12 && !(GameContext.instance.stageAssets instanceof AvenueStageAssets); i++) {
            drag(game, 0, -90, 0.3);
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof AvenueStageAssets
            && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        return game;
    }

    /** Taps the running event's text boxes on until it ends and the walker is handed back. */
    static void playOn(GameRun game) throws Exception {
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5); // a tap also writes a line out at once
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null
            && (GameContext.instance.walkingStage == null || !GameContext.instance.walkingStage.paused.get()), 10));
    }

    /** Drags one way until the given event starts. */
    private static void walkInto(GameRun game, float dx, float dy, String event) throws Exception {
        for (int i = 0; i < 12 && EventParameter.instance.activeEventClassName == null; i++) {
            drag(game, dx, dy, 0.3);
        }
        WalkingStage w = GameContext.instance.walkingStage;
        assertEquals(w.x + "," + w.y, event, EventParameter.instance.activeEventClassName);
    }

    /** Drags along x toward the given walker x (short drags when near; no event on the way). */
    private static void walkX(GameRun game, float x) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 30 && Math.abs(walker.x - x) > 15; i++) {
            drag(game, walker.x < x ? 90 : -90, 0, Math.abs(walker.x - x) > 70 ? 0.3 : 0.1);
        }
        assertEquals(null, EventParameter.instance.activeEventClassName);
    }

    /** Drags along y toward the given walker y (short drags when near; no event on the way). */
    private static void walkY(GameRun game, float y) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 30 && Math.abs(walker.y - y) > 15; i++) {
            drag(game, 0, walker.y < y ? 90 : -90, Math.abs(walker.y - y) > 70 ? 0.3 : 0.1);
        }
        assertEquals(null, EventParameter.instance.activeEventClassName);
    }

    /** A drag on the walker's control (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
