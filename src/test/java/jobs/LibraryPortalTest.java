/*
 * Two tests load a library stage straight from the main menu, with the quest and library flags set
 * by hand, walk the hero by finger drags and tap the portal's use button. Each then runs a bounded
 * polling loop: it taps the wanted option once when its label shows, otherwise taps the text box
 * whenever the HUD asks to advance, and steps the game 0.1 s a pass. The entrance test ends on the
 * library dungeon's map scene with DungeonType.LIBRARY current. The centre test ends back on the
 * entrance stage with the event over, the fade gone and the walker moving. All state passes
 * through static singletons, so both tests set it in the same order before loadGame.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4402A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.RaldaRixStageAssets;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4501A;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * At quest index 4 stage 1, with the library unlocked and available, by day, the s44 portal's "enter"
 * (Event4402A) opens the library dungeon (its end refreshed the stage's look and left the walker in s44 before).
 * The s45 portal's "return" (Event4501A) takes him to s44 (its end left him in s45 under a black screen).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPortalTest {

    @Test
    public void theLibraryEntrancePortalOpensTheLibraryDungeon() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        // Cleared so that the wait after loadGame for a non-null GameContext.instance can only be
        // met by the context this load creates.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true); // a new game's daytime
        // Quests 0 to 3 are finished so that quest 4 can be the active one at the stage each test
        // sets.
        for (int q = 0; q < 4; q++) {
            EventParameter.instance.questStatusList.get(q).finish(false);
        }
        QuestStatus quest = EventParameter.instance.questStatusList.get(4);
        quest.setActive(true);
        // Stage 1 is the quest state under which the entrance portal's event is tested; the centre
        // test uses stage 2.
        quest.setQuestStage(1);
        EventParameter.instance.isLIBRARYUnlocked = true;
        EventParameter.instance.isLIBRARYAvailable = true;
        EventParameter.instance.isDUNGEONFirstTime = false;
        // Stage, entry point and scene to load are all set before loadGame(false), which then
        // opens the stage rather than the menu's default.
        StageParameter.instance.enterStage(StageType.LIBRARY_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        WalkingStage walker = GameContext.instance.walkingStage;
        // Drags start only once the stage's opening event has ended and the walker is unpaused.
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 30));
        // Up to the stone block, round its left side, and right to the portal's gate.
        for (int i = 0; i < 4 && walker.y > 650; i++) {
            // Each leg is a series of 90 px drags over 0.3 s; the loop condition stops a leg as
            // soon as the walker passes its mark (y 650, x 200, y 260, x 320), and the counts (4,
            // 3, 7, 3) only cap the legs.
            TownExitTest.drag(game, 0, -90, 0.3);
        }
        for (int i = 0; i < 3 && walker.x > 200; i++) {
            TownExitTest.drag(game, -90, 0, 0.3);
        }
        for (int i = 0; i < 7 && walker.y > 260; i++) {
            TownExitTest.drag(game, 0, -90, 0.3);
        }
        for (int i = 0; i < 3 && walker.x < 320; i++) {
            TownExitTest.drag(game, 90, 0, 0.3);
        }
        // The use button shows once he stands at the portal; on failure the message gives the
        // position where he stopped.
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the portal's use button
        // The tap starts Event4402A at once, before any further game step.
        assertEquals(Event4402A.class.getName(), EventParameter.instance.activeEventClassName);
        boolean entered = false;
        // Up to 300 passes of 0.1 s, about 30 s of game time, for the dungeon map to become the
        // scene.
        for (int i = 0; i < 300 && game.scene() != DungeonMapScene.currentScene; i++) {
            // While the scene changes toward the dungeon the context or its HUD can be null; then
            // the pass only steps the game.
            ChoiceDialog choices = GameContext.instance == null || GameContext.instance.stageHud == null ? null : GameContext.instance.stageHud.dungeonPanel;
            // The entered flag makes the enter option be tapped exactly once; later passes only
            // advance text.
            if (!entered && choices != null && choices.options != null && game.label(Event4402A.enterOption) != null) {
                game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event4402A.enterOption)));
                entered = true;
            } else if (choices != null && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.1);
        }
        assertTrue(entered);
        // The map scene can become current before its HUD root is set, so both are awaited.
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && DungeonScene.instance.uiRoot != null, 20));
        assertSame(DungeonType.LIBRARY, DungeonParameter.instance.currentDungeonType);
    }

    @Test
    public void theLibraryCentrePortalReturnsToTheEntrance() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true); // a new game's daytime
        for (int q = 0; q < 4; q++) {
            EventParameter.instance.questStatusList.get(q).finish(false);
        }
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setQuestStage(2);
        EventParameter.instance.isLIBRARYUnlocked = EventParameter.instance.isLIBRARYAvailable = true;
        StageParameter.instance.enterStage(StageType.LIBRARY_CENTER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        // From entry point 0 a single upward drag reaches the portal.
        TownExitTest.drag(game, 0, -90, 0.3); // up to the portal
        WalkingStage s45 = GameContext.instance.walkingStage;
        assertTrue(s45.x + "," + s45.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the portal's use button
        assertEquals(Event4501A.class.getName(), EventParameter.instance.activeEventClassName);
        boolean chosen = false;
        // The loop ends when the stage's assets become the entrance's RaldaRixStageAssets, that
        // is, when the stage has switched to s44.
        for (int i = 0; i < 300 && !(GameContext.instance.stageAssets instanceof RaldaRixStageAssets); i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            // The chosen flag keeps the return option from being tapped twice.
            if (!chosen && choices.options != null && game.label(Event4501A.optionReturn) != null) {
                game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event4501A.optionReturn)));
                chosen = true;
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.1);
        }
        assertTrue(chosen);
        assertTrue(s45.x + "," + s45.y, GameContext.instance.stageAssets instanceof RaldaRixStageAssets);
        // Arrival is settled when no event is active, the walker is unpaused and the fade
        // overlay's alpha is under 0.01, so the black screen has lifted.
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null
            && !GameContext.instance.walkingStage.paused.get() && GameContext.instance.stageHud.fadeOverlay.getAlpha() < 0.01f, 20));
        // Read again after the switch, so it is the walker the entrance stage now holds.
        WalkingStage s44 = GameContext.instance.walkingStage;
        // His y before a downward drag; any change shows the walker on s44 takes input.
        float y = s44.y;
        TownExitTest.drag(game, 0, 90, 0.3); // he walks
        assertTrue(y + " -> " + s44.y, s44.y != y);
    }
}
