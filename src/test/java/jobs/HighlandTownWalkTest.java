/*
 * Two tests that each start the game, set quest and stage state on a new game, save it to slot 1
 * and load it back from the title's Load button. The save must finish before the static instances
 * are cleared and a second GameRun starts, so that the second run reads the state from the save.
 * The first test checks in daytime that the crow is on the entity layer and not among
 * GameContext.entities, and that the walker moves each way. The second stands him on the well's
 * spot and taps through the well's choices until the stage to load turns to the well.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import airship.HighlandTownEvent;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import dortador.Crow;
import game.GameContext;
import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3902A;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The highland town (s39) in daytime with quest 3 started, saved at its entry 0 and loaded by the title's
 * Load. Its crow went into GameContext.entities (the walker's blockers, app.hotspot.Entity), so every drag threw
 * ClassCastException at WalkingStage.updateMovement and the walker never moved. Now the crow stands drawn on the
 * stage's entity layer at its place, and the walker walks each way.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlandTownWalkTest {

    @Test
    public void inDaytimeHeWalksEachWayPastTheCrow() throws Exception {
        GameRun game = GameRun.start();
        // Waiting for the title's New label ensures the first run has finished starting before the
        // game parameters below are set.
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true); // a new game's daytime
        // Quests 0 and 1 are switched off and quest 3 on before saving, so this quest state goes
        // into slot 1 and comes back on load.
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        StageParameter.instance.enterStage(StageType.HIGHLAND_TOWN);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        // A one-element array lets the anonymous listener change a captured local; onComplete sets
        // it and runUntil polls it.
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        // Clearing these instances and the dungeon mapping means the second GameRun.start below
        // cannot find the first run's scenes, so the stage is built again from the loaded save.
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        // The label alone is not enough, because a tap made while the menu blocks input or a popup
        // covers it would not open the save.
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        // This first waits for an arrival event to be running and then for it to end. Waiting only
        // for a null class name could pass before that event had started.
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName != null, 60));
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 20));
        run.run(3); // the location notice closes
        assertEquals(TimeSlot.DAYTIME, GeneralParameter.current.getEffectiveTimeSlot());
        // The crow is reached through the stage's map layer, cast to HighlandTownEvent, and its
        // marker field.
        Crow crow = ((HighlandTownEvent) GameContext.instance.stageAssets.mapLayer).marker;
        assertTrue(crow.getParent() == GameContext.instance.entityLayer && crow.isVisible());
        // The message prints the crow's actual place when the exact check against 1424,1844 fails.
        assertTrue(crow.x + "," + crow.y, crow.x == 1424 && crow.y == 1844);
        assertFalse(GameContext.instance.entities.contains(crow));
        WalkingStage walker = GameContext.instance.walkingStage;
        // Each row is a drag's (dx, dy): right, left, down, up. A positive dy moves the walker to
        // a larger y.
        float[][] ways = {{90, 0}, {-90, 0}, {0, 90}, {0, -90}};
        for (float[] way : ways) {
            float x = walker.x, y = walker.y;
            TownExitTest.drag(run, way[0], way[1], 0.4);
            // The sign makes each check point the drag's way. For {0, -90} signum is -1, so a move
            // from y 1844 to 1800 gives (1800 - 1844) * -1 = 44 > 30. For a sideways drag
            // signum(0) is 0, so the y term is 0 and only x counts.
            assertTrue(way[0] + "," + way[1] + ": " + x + "," + y + " -> " + walker.x + "," + walker.y,
                    (walker.x - x) * Math.signum(way[0]) > 30 || (walker.y - y) * Math.signum(way[1]) > 30);
        }
    }

    /** At quest 103's reward (the well's status 1), the well's Enter takes him down into the well (s40). */
    @Test
    public void theWellsEnterTakesHimIntoTheWell() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        // Quest 102 is made active at quest stage 2, and the well's status flag is set to 1.
        EventParameter.instance.questStatusList.get(102).setActive(true);
        EventParameter.instance.questStatusList.get(102).setQuestStage(2);
        com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType.HIGHLAND_WellStatus.setValue(1);
        StageParameter.instance.enterStage(StageType.HIGHLAND_TOWN);
        StageParameter.instance.stageEntryPoint = 1; // out of the well, on its spot
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;
        // The drags alternate down on even i and up on odd i, at 0.1 s each, and stop as soon as
        // the use button shows, after at most 10 drags.
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, 0, i % 2 == 0 ? 90 : -90, 0.1); // a step off the well's edge and back onto its spot
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        run.tap(GameContext.instance.stageHud.mainPanelSprite); // the well's use button
        // The well's choices appear in the HUD's dungeon panel.
        com.torrono.beyondcode.brinolin.common.ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        // The loop allows up to 300 steps of 0.2 s, 60 s of game time, and ends as soon as the
        // stage to load is no longer the highland town.
        for (int i = 0; i < 300 && StageParameter.instance.stageToLoad == StageType.HIGHLAND_TOWN; i++) {
            // With no options yet, enter is -1, so neither tap below is made for the choice.
            int enter = choices.options == null ? -1 : java.util.Arrays.asList(choices.options).indexOf(Event3902A.actionEnter);
            // Enter is tapped only when the first option's label is found on screen and Enter's
            // actor has an x above -1000. Otherwise the text box is advanced when its arrow asks
            // for it.
            if (enter >= 0 && run.label(choices.options[0]) != null && ((entity.Entity) choices.actors.get(enter)).x > -1000) {
                run.tap((entity.Entity) choices.actors.get(enter));
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400); // the text box, when its continue arrow shows
            }
            run.run(0.2);
        }
        // The stage to load turns to the well first, then the wait below lasts until the new
        // walking stage exists with WellStageAssets.
        assertEquals(StageType.WELL, StageParameter.instance.stageToLoad);
        assertTrue(run.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.stageAssets
                instanceof com.torrono.beyondcode.brinolin.stage.s40_well.WellStageAssets, 30));
    }
}
