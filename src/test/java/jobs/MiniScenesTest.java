package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.fishing.ui.LoadingScene;
import app.fishing.ui.StageSceneHolder;
import app.reel.ReelTransition;
import app.requestboard.ui.RequestBoardScene;
import app.requestboard.ui.StartScene;
import app.stage.DungeonScene;
import app.stage.StageHud;
import app.text.GameHelper;
import app.tutorial.TutorialLauncher;
import app.tutorial.TutorialScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.reel.ReelType;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardNotes;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import render.RenderState;
import start.GameRun;

/**
 * The scenes a stage's events open (request board, tutorial, reel, fishing, mini games). Each is
 * entered through the call its event handler makes, from the first stage of a new game: the
 * guild, library, fishing and mini-game stages are reached only by walking there, which the stage
 * chain does not offer yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniScenesTest {

    /** The main menu's New game, until its first stage shows. */
    static GameRun newGame() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60)); // generous: a loaded machine is slow to load the menu
        game.tap(game.label("mainmenu_new"));
        game.runUntil(() -> game.scene() == DungeonScene.instance, 30);
        return game;
    }

    /** The first visible label whose text holds the given one (button labels carry a leading symbol). */
    static label.TextLabel find(GameRun game, String text) {
        return (label.TextLabel) game.all(n -> n instanceof label.TextLabel
                && String.valueOf(((label.TextLabel) n).getText()).contains(text)).stream().findFirst().orElse(null);
    }

    @Test
    public void requestBoardSelectsNotesAndReturns() throws Exception {
        GameRun game = newGame();
        // A guild event's changeScene(REQUESTBOARD) fades out into RequestBoardOpenCallback, which makes this call.
        StartScene.show();
        RequestBoardScene board = RequestBoardScene.instance;
        assertTrue(game.runUntil(() -> board.titleLabel != null && !board.pendingFlag.get(), 10));
        assertEquals(SceneType.REQUESTBOARD, GeneralParameter.current.sceneToLoad);
        RequestBoardNotes[] notes = RequestBoardParameter.instance.requestBoardNotes;
        int first = RequestBoardParameter.instance.selectedRequestBoardNotes;
        String firstTitle = board.titleLabel.getText().toString();
        assertTrue(game.texts().contains(firstTitle));
        int other = first + 1;
        while (notes[other].getAssignNo() == Integer.MIN_VALUE) {
            other++;
        }
        game.tap(board.noteTouchAreas[other]);
        game.run(2);
        assertEquals(other, RequestBoardParameter.instance.selectedRequestBoardNotes);
        assertNotEquals(firstTitle, board.titleLabel.getText().toString());
        game.tap(board.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
    }

    @Test
    public void requestBoardTakingAQuestNoteStartsItsQuest() throws Exception {
        GameRun game = newGame();
        StartScene.show();
        RequestBoardScene board = RequestBoardScene.instance;
        assertTrue(game.runUntil(() -> board.titleLabel != null && !board.pendingFlag.get(), 10));
        RequestBoardNotes[] notes = RequestBoardParameter.instance.requestBoardNotes;
        java.util.List<com.torrono.beyondcode.brinolin.event.QuestStatus> quests =
                com.torrono.beyondcode.brinolin.event.EventParameter.instance.questStatusList;
        int quest = 0;
        while (!notes[quest].isQuest() || quests.get(notes[quest].getAssignNo()).isActive()) {
            quest++;
        }
        game.tap(board.noteTouchAreas[quest]);
        game.run(2);
        com.torrono.beyondcode.brinolin.event.QuestStatus status = quests.get(notes[quest].getAssignNo());
        // A store always has some reputation (1..300): taking the note starts its quest.
        assertFalse(status.isActive());
        game.tap(board.acceptButton);
        game.run(2);
        assertTrue(status.isActive());
    }

    @Test
    public void tutorialPagesMarksShownAndCloses() throws Exception {
        GameRun game = newGame();
        // The stage HUD's openTutorial fades out into raldarix.ActionDispatcher kind 12, which makes this call.
        TutorialLauncher.show(TutorialType.ALCHEMY_BASIC, SceneType.STAGE);
        assertTrue(game.runUntil(() -> game.label("1/3") != null, 10));
        TutorialScene tutorial = TutorialScene.instance;
        assertTrue(game.runUntil(() -> tutorial.previousButton.sprite.getParent() != null && game.scene().touchAreas.contains(tutorial.nextButton.sprite), 5));
        game.tap(tutorial.nextButton.sprite);
        assertNotNull(game.label("2/3"));
        assertTrue(tutorial.previousButton.sprite.visible);
        game.tap(tutorial.previousButton.sprite);
        assertNotNull(game.label("1/3"));
        assertFalse(TutorialType.ALCHEMY_BASIC.isTutorialShown());
        game.tap(tutorial.nextButton.sprite);
        game.tap(tutorial.nextButton.sprite);
        // The last page turns NEXT into OKAY and records the tutorial as shown.
        assertNotNull(game.label("3/3"));
        assertNotNull(find(game, "button_name_OKAY"));
        assertTrue(TutorialType.ALCHEMY_BASIC.isTutorialShown());
        game.tap(tutorial.nextButton.sprite);
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
    }

    @Test
    public void reelPlaysItsPagesThenResumesTheStage() throws Exception {
        GameRun game = newGame();
        // s45 Event4502 makes this call, naming itself as the event to resume.
        StageHud.startReel(ReelType.TRIBESMAN_STORY_02, "com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4502");
        assertTrue(game.runUntil(() -> game.label("reel_tribesman_story_2A") != null, 10));
        assertEquals(SceneType.REEL, GeneralParameter.current.sceneToLoad);
        boolean lastPage = false;
        for (int i = 0; i < 60 && game.scene() instanceof ReelTransition; i++) {
            lastPage |= game.label("reel_tribesman_story_6A") != null;
            game.tap(400, 400);
            game.run(0.5);
        }
        assertTrue(lastPage);
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
    }

    @Test
    public void fishingOpensTheGameOnItsLoadingScene() throws Exception {
        GameRun game = newGame();
        // The fishing NPC's EventS08 step 9 makes these calls.
        if (StageSceneHolder.instance == null) {
            StageSceneHolder.instance = new StageSceneHolder();
            StageSceneHolder.instance.renderState = new RenderState();
        }
        GameHelper.setScene(StageSceneHolder.instance);
        StageSceneHolder.instance.refresh(true);
        assertTrue(game.runUntil(() -> game.scene() == LoadingScene.instance && FishingScene.instance != null
                && LoadingScene.instance.getChildScene() == FishingScene.instance, 10));
        assertEquals(SceneType.FISHING, GeneralParameter.current.sceneToLoad);
        FishingScene fishing = FishingScene.instance;
        assertEquals(0, fishing.fishingPhase);
        assertNotNull(fishing.rodSlotButton.getParent());
        assertNotNull(fishing.sceneLayer);
    }

    @Test
    public void fishingCastButtonCastsOnlyWithBait() throws Exception {
        GameRun game = newGame();
        // EventS08 step 9's calls, as in fishingOpensTheGameOnItsLoadingScene.
        if (StageSceneHolder.instance == null) {
            StageSceneHolder.instance = new StageSceneHolder();
            StageSceneHolder.instance.renderState = new RenderState();
        }
        GameHelper.setScene(StageSceneHolder.instance);
        StageSceneHolder.instance.refresh(true);
        assertTrue(game.runUntil(() -> game.scene() == LoadingScene.instance && FishingScene.instance != null
                && FishingScene.instance.castButton != null, 10));
        FishingScene fishing = FishingScene.instance;
        // A new game has a rod but no bait: the cast is refused with the no-bait message.
        GeneralParameter.current.activeBaitType = null;
        game.tap(fishing.castButton.sprite);
        game.run(1);
        assertEquals(0, fishing.fishingPhase);
        assertTrue(String.valueOf(fishing.resultPanel.textLabel.getText()).contains("fishing_info_no_bait"));
        GeneralParameter.current.activeBaitType = com.torrono.beyondcode.brinolin.inventory.InventoryType.ITEM_BT_GlowWorm;
        game.tap(fishing.castButton.sprite);
        game.run(1);
        // The line is out: the bite countdown runs and the button takes no more taps until the catch.
        assertEquals(1, fishing.fishingPhase);
        assertNotNull(fishing.fishTimer);
        assertEquals(com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.BLANK, fishing.castButton.buttonType);
    }
}
