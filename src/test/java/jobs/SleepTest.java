package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00205;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event103;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The bed at home (Event105): sleeping (the night at home, Event103) brings the next morning; resting brings the night. */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {

    @Test
    public void sleepingBringsTheNextMorningAndRestingTheNight() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.HOME, 1);
        assertEquals(1, GeneralParameter.current.getDayCount());
        assertEquals(TimeSlot.DAYTIME, GeneralParameter.current.getEffectiveTimeSlot());
        QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.setValue(true); // a daily flag (the shady merchant talked to today)

        sleep(game);
        assertEquals(2, GeneralParameter.current.getDayCount());
        assertEquals(TimeSlot.DAWN, GeneralParameter.current.getEffectiveTimeSlot());
        assertFalse(QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.getValue()); // cleared by the day's rollover
        WalkingStage walker = GameContext.instance.walkingStage;
        float x = walker.x;
        for (int i = 0; i < 3 && walker.x == x; i++) {
            drag(game, 90, 0, 0.3); // (the first drag after the event only takes the control back)
        }
        assertTrue(walker.x > x); // the walker is free (toward the bed: its left is the table)

        useBed(game, "event_s01_105_answer_yes1"); // rest until night
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 30));
        assertEquals(2, GeneralParameter.current.getDayCount());
        assertEquals(TimeSlot.NIGHT, GeneralParameter.current.getEffectiveTimeSlot());

        sleep(game); // the second night
        assertEquals(3, GeneralParameter.current.getDayCount());
        assertEquals(TimeSlot.DAWN, GeneralParameter.current.getEffectiveTimeSlot());
    }

    /**
     * A sleep at home advances the story (HomeStageAssets.advanceQuestStatuses): a game saved at home with
     * quest index 1 at stage 11, loaded by the title's Load; after the night quest index 1 is completed and quest
     * index 2 started, and the stairs' door down leads to the store, where its first event (s02 EventQuest00301) plays.
     */
    @Test
    public void sleepAtQuestOneStageElevenStartsQuestTwo() throws Exception {
        GameRun run = loadAtHome(1, 11);

        sleep(run);
        assertTrue(EventParameter.instance.questStatusList.get(1).isQuestCompleted());
        assertTrue(EventParameter.instance.questStatusList.get(2).isQuestActive());
        assertEquals(0, EventParameter.instance.questStatusList.get(2).getQuestStage());
        drag(run, 0, 90, 0.3); // off the bed's spot
        for (int i = 0; i < 12 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(run, 0, 90, 0.3); // down to the stairs' door
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(run.runUntil(() -> EventQuest00301.class.getName().equals(EventParameter.instance.activeEventClassName), 30));
        assertTrue(run.runUntil(() -> EventParameter.instance.questStatusList.get(2).getQuestStage() == 1, 60)); // its end
    }

    /**
     * A game saved at home with quest index 1 at stage 7, loaded by the title's Load; down the stairs the
     * store's event (s02 EventQuest00205) has Lucas step down and hand over the temporary permit into the sack.
     */
    @Test
    public void storeEventAtQuestOneStageSevenHandsOverThePermit() throws Exception {
        GameRun run = loadAtHome(1, 7);
        for (int i = 0; i < 12 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(run, 0, 90, 0.3); // down to the stairs' door
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(run.runUntil(() -> EventQuest00205.class.getName().equals(EventParameter.instance.activeEventClassName), 30));
        for (int i = 0; i < 240 && EventParameter.instance.activeEventClassName != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400); // the text box, when its continue arrow shows
            }
            run.run(0.5);
        }
        assertTrue(InventoryParameter.hasItem(InventoryType.ITEM_QT_PermitTemp));
        assertFalse(QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.getValue());
        assertEquals(8, EventParameter.instance.questStatusList.get(1).getQuestStage());
    }

    /**
     * A game saved at home with quest index 2 at stage 6, loaded by the title's Load; the bed's night
     * (s01 EventQuest00303) runs to its end: home by day, the walker shown and free, quest index 2 finished, 3 started.
     */
    @Test
    public void sleepAtQuestTwoStageSixEndsAtHomeByDay() throws Exception {
        GameRun run = loadAtHome(2, 6);
        useBed(run, "event_s01_105_answer_yes2");
        for (int i = 0; i < 240 && (EventParameter.instance.activeEventClassName != null
                || GameContext.instance.walkingStage == null || !GameContext.instance.walkingStage.isVisible()
                || GameContext.instance.walkingStage.paused.get()); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400); // the text box, when its continue arrow shows
            }
            run.run(0.5);
        }
        assertTrue(EventParameter.instance.questStatusList.get(2).isQuestCompleted());
        assertTrue(EventParameter.instance.questStatusList.get(3).isQuestActive());
        assertEquals(TimeSlot.DAWN, GeneralParameter.current.getEffectiveTimeSlot());
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(walker.isVisible());
        float x = walker.x;
        for (int i = 0; i < 3 && walker.x == x; i++) {
            drag(run, -90, 0, 0.3); // (the first drag after the event only takes the control back)
        }
        assertTrue(walker.x < x);
    }

    /** A game saved at home (entry 1) with the quest index at the stage, and loaded by the title's Load. */
    private static GameRun loadAtHome(int quest, int stage) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        for (int i = 0; i < quest; i++) {
            EventParameter.instance.questStatusList.get(i).finish(false);
        }
        EventParameter.instance.questStatusList.get(quest).setActive(true);
        EventParameter.instance.questStatusList.get(quest).setQuestStage(stage);
        EventParameter.instance.isDrawerTutorialShown = true;
        StageParameter.instance.enterStage(StageType.HOME);
        StageParameter.instance.stageEntryPoint = 1;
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
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes
        return run;
    }

    /**
     * The lumberjack's stand upgrade paid (Event1105's accept: its flag up) with one day left on his counter:
     * the morning after a sleep (s01 Event112) brings the stand level up, two more wooden stands, and clears the flag.
     */
    @Test
    public void aStandUpgradeSleptThroughIsThereTheNextMorning() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.HOME, 1);
        EventParameter.instance.isLUMBERStandUpgradeInProgress = true;
        QuestFlagIntegerType.LUMBER_WaitCounter.setValue(1);
        int wooden = StandType.WOODEN.getCount();
        sleep(game);
        assertTrue(game.runUntil(() -> QuestFlagIntegerType.LUMBER_WaitCounter.getValue() == Integer.MIN_VALUE
                && EventParameter.instance.activeEventClassName == null, 30));
        assertEquals(1, EventParameter.instance.standUpgradeLevel);
        assertEquals(wooden + 2, StandType.WOODEN.getCount());
        assertFalse(EventParameter.instance.isLUMBERStandUpgradeInProgress);
    }

    /** Sleeps in the bed: home through entry 3, whose night (Event103) plays to its end. */
    private static void sleep(GameRun game) throws Exception {
        useBed(game, "event_s01_105_answer_yes2");
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName != null
            && EventParameter.instance.activeEventClassName.equals(Event103.class.getName()), 30));
        for (int i = 0; i < 120 && EventParameter.instance.activeEventClassName != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box, when its continue arrow shows
            }
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null
            && !GameContext.instance.walkingStage.paused.get() && GameContext.instance.walkingStage.isVisible(), 10));
    }

    /** Walks right to the bed until its use button shows, uses it, and answers its question with the option. */
    private static void useBed(GameRun game, String option) throws Exception {
        for (int i = 0; i < 4 && GameContext.instance.walkingStage.x > 400; i++) {
            drag(game, -90, 0, 0.3); // off the spot first (a spot stays disarmed while the walker stands on it)
        }
        for (int i = 0; i < 4 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 90, 0, 0.3);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        for (int i = 0; i < 60; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            int at = choices.options != null && game.label(choices.options[0]) != null ? Arrays.asList(choices.options).indexOf(option) : -1;
            if (at >= 0) {
                game.tap((Entity) choices.actors.get(at));
                return;
            }
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        throw new AssertionError(option + " not offered");
    }

    /** A drag on the walker's control (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
