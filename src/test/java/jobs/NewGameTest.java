package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorOverlay;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.ColorBackStageAssets;
import com.torrono.beyondcode.brinolin.stage.s00_colorback.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** New game: the title's New (no save yet) starts a fresh game in the intro stage, whose event leads to the town. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void newGameShowsIntroStageThenTown() throws Exception {
        MainMenuScene2.instance = null;
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        game.tap(game.label("mainmenu_new"));
        // The loading scene, then the running stage scene with the blank intro stage and its first quest event.
        assertTrue(game.runUntil(() -> DungeonScene.instance != null && game.scene() == DungeonScene.instance, 10));
        assertEquals(StageType.BLANK, StageParameter.instance.stageToLoad);
        assertTrue(GameContext.instance.stageAssets instanceof ColorBackStageAssets);
        assertEquals(EventQuest00101.class.getName(), EventParameter.instance.activeEventClassName);
        // The intro event ends by loading the town (entered through the loading scene again).
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TownStageAssets
            && game.scene() == DungeonScene.instance, 30));
        assertEquals(StageType.TOWN, StageParameter.instance.stageToLoad);
        assertTrue(game.texts().contains("name_display_town_bakery"));
    }

    /**
     * With a save: New asks to overwrite it; YES asks whether to skip the introduction; YES starts the new game
     * in the town without the intro stage (a fresh game: the saved gold is not taken over).
     */
    @Test
    public void newGameOverASaveSkipsTheIntroduction() throws Exception {
        GameRun game = SystemTest.mainMenu(); // the title, its cloud check come and gone
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        long newGold = GeneralParameter.current.getGoldAmount();
        GeneralParameter.current.spendGold(30);
        SaveTest.saveAndWait(game, 1);
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> game.label("mainmenu_comment_overwrite_save") != null, 5));
        game.tap(MainMenuScene.instance.dialog.yesButton.sprite);
        assertTrue(game.runUntil(() -> game.label("mainmenu_comment_skip_introduction") != null, 5));
        game.tap(MainMenuScene.instance.dialog.yesButton.sprite);
        assertTrue(game.runUntil(() -> DungeonScene.instance != null && game.scene() == DungeonScene.instance
            && GameContext.instance.stageAssets instanceof TownStageAssets, 30));
        assertEquals(StageType.TOWN, StageParameter.instance.stageToLoad);
        assertEquals(newGold, GeneralParameter.current.getGoldAmount());
        assertTrue(game.runUntil(() -> game.texts().contains("name_display_town_bakery"), 10));
    }

    /** Fast-forward: the text box's fast-forward button runs the town's opening on through its closing line (step 6). */
    @Test
    public void fastForwardRunsThroughTheOpeningsClosingLine() throws Exception {
        MainMenuScene2.instance = null;
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && EventParameter.instance.activeEventCounterNew.get() >= 3, 90));
        game.run(1.0);
        game.tap(745, 326);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() >= 9, 10));
        assertTrue(GameContext.instance.stageHud.hotspotPanel.pendingSkip.get());
        GameContext.instance = null; // the opening runs on: its stage scene is not kept for the next game
        app.stage.DungeonScene.instance = null;
    }

    /** The town's opening: the familiar's overlay shows from his drop-in (step 11) and goes at step 21. */
    @Test
    public void theFamiliarsOverlayShowsFromHisDropInToStep21() throws Exception {
        MainMenuScene2.instance = null;
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && EventParameter.instance.activeEventCounterNew.get() >= 3, 90));
        game.run(1.0);
        game.tap(745, 326);
        java.util.function.BooleanSupplier overlayShown =
            () -> !game.all(n -> n instanceof ActorOverlay && ((entity.Entity) n).getParent() instanceof GruffActor).isEmpty();
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() >= 12, 30));
        assertTrue(overlayShown.getAsBoolean());
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() >= 22, 30));
        assertFalse(overlayShown.getAsBoolean());
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
    }
}
