package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.hotspot.HotSpot;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s39_highland.HighlandStageAssets;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event10301;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event10302;
import com.torrono.beyondcode.brinolin.stage.s40_well.Event4001A;
import com.torrono.beyondcode.brinolin.stage.s40_well.WellStageAssets;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4603A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s48_bank.BankStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * On the stages s36-s67: a stage entered by the program's own stage entry (StageActivitiesTest.onStage),
 * one of its events played to its end, its door taken; the quest rules those events rest on; every stage of the range
 * loads.
 */
@RunWith(RobolectricTestRunner.class)
public class StagesLateTest {

    /** On the well (s40): its quest scene runs to its end and hands the walker back; its ladder asks, then climbs. */
    @Test
    public void wellSceneRunsToItsEndAndTheLadderLeadsToTheHighland() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.WELL, 0); // its walk-in (Event4001B) ends by itself
        QuestStatus quest = EventParameter.instance.questStatusList.get(103);
        StageActivitiesTest.talk(game, Event10301.class.getName()); // quest 103's arrival scene (onTick starts it at status 2)
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(3, quest.getQuestStage());
        float x = GameContext.instance.walkingStage.x;
        assertTrue(game.runUntil(() -> !GameContext.instance.stageHud.busy.get(), 5));
        drag(game, 90, 0);
        assertTrue(GameContext.instance.walkingStage.x > x);
        // The ladder is a hot spot of the well's layer; its event asks first: cancel stays, return climbs.
        assertTrue(GameContext.instance.hotSpots.stream().anyMatch(
            h -> h instanceof HotSpot && Event4001A.class.getName().equals(((HotSpot) h).eventClassName)));
        StageActivitiesTest.talk(game, Event4001A.class.getName(), Event4001A.cancelAction);
        assertTrue(GameContext.instance.stageEvent == null && GameContext.instance.stageAssets instanceof WellStageAssets);
        StageActivitiesTest.talk(game, Event4001A.class.getName(), Event4001A.returnAction);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HighlandStageAssets, 10));
        assertEquals(StageType.HIGHLAND_TOWN, StageParameter.instance.stageToLoad);
    }

    /** Quest 3's attic entered by entry 3 at dusk places bird folk woman 02, tinted with her own quest colour (not woman 03's). */
    @Test
    public void atticWoman02WearsHerOwnQuestColour() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.DUSK);
        org.andengine.util.color.Color own = new org.andengine.util.color.Color(0.2f, 0.4f, 0.6f);
        QuestFlagManager.QuestFlagColorType.QUEST004_HighlandAttic_D_BirdFolkWoman02Actor.setValue(own);
        QuestFlagManager.QuestFlagColorType.QUEST004_AldaTo_D_BirdFolkWoman03Actor.setValue(new org.andengine.util.color.Color(0.9f, 0.1f, 0.1f));
        app.stage.StageScene.enter(StageType.HIGHLAND_ATTIC, 3, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        app.stage.highlandattic.HighlandAtticBirdFolkStage attic =
            (app.stage.highlandattic.HighlandAtticBirdFolkStage) GameContext.instance.stageAssets.mapLayer;
        assertEquals(own, attic.birdFolkWoman02.getColor());
    }

    /** The factor game's result at the well spirit (a retry, or the doll given and the quest done); the bank door by night. */
    @Test
    public void wellSpiritRewardAndBankDoorByTimeSlot() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.WELL, 0);
        QuestStatus quest = EventParameter.instance.questStatusList.get(103);
        quest.setActive(true); // the spirit's quest under way
        // The factor game returns to the spirit's event with "game_result" (SceneExitCallback); stage 5 is a loss.
        quest.setQuestStage(5);
        play(game, Event10302.class.getName(), "game_result");
        assertTrue(!quest.isCompleted() && !InventoryParameter.hasItem(InventoryType.ITEM_DL_Magician));
        quest.setQuestStage(4);
        play(game, Event10302.class.getName(), "game_result");
        assertTrue(quest.isCompleted());
        assertEquals(7, quest.getQuestStage());
        assertTrue(DollParameter.instance.getUnlockedDolls().contains(DollType.THE_MAGICIAN));
        assertTrue(InventoryParameter.hasItem(InventoryType.ITEM_DL_Magician));

        game = StageActivitiesTest.onStage(StageType.PLAZA, 2); // out of the bank's door
        GeneralParameter.current.setFakeState(TimeSlot.NIGHT, WeatherEffectType.NORMAL);
        StageActivitiesTest.talk(game, Event4603A.class.getName()); // locked: a line, a step back
        assertEquals(StageType.PLAZA, StageParameter.instance.stageToLoad);
        GeneralParameter.current.clearFakeTimeSlot(); // a new game's daytime
        StageActivitiesTest.talk(game, Event4603A.class.getName());
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof BankStageAssets, 10));
    }

    /**
     * Every stage of s36-s67 loads through a door (GameContext.changeStage) and runs a second with its arrival event,
     * in a game loaded from a save (its repair pass builds the tower's maze); the desert tavern and the miner's hut are
     * entered as the story reaches them (their quest layers: quest 4 under way, quest 5 done), the tavern's and the
     * plaza's first-visit scenes seen.
     */
    @Test
    public void everyStageOfTheRangeLoads() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        StageParameter.instance.repairSaveData();
        EventParameter.instance.questStatusList.get(97).setQuestStage(1);
        QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.setValue(true);
        StringBuilder failed = new StringBuilder();
        for (StageType type : StageType.values()) {
            if (type.ordinal() < StageType.DESERT_TOWN.ordinal() || type == StageType.EMPORIUM) {
                continue; // EMPORIUM has no assets (StageType.getNewInstance)
            }
            EventParameter.instance.questStatusList.get(3).setActive(type == StageType.DESERT_TAVERN);
            if (type == StageType.MINER_HUT) {
                EventParameter.instance.questStatusList.get(4).setActive(true);
                EventParameter.instance.questStatusList.get(4).finish(false);
            }
            Object before = GameContext.instance.walkingStage;
            GameContext.instance.changeStage(type, 0);
            if (!game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != before, 10)) {
                failed.append(type).append(' ');
            }
            for (int i = 0; i < 400 && GameContext.instance.stageEvent != null; i++) { // its arrival event, tapped through
                if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                    game.tap(400, 400);
                }
                game.run(0.5);
            }
            if (GameContext.instance.stageEvent != null) {
                failed.append(type).append(" (its arrival event runs on) ");
            }
            for (Object spot : new java.util.ArrayList<Object>(GameContext.instance.hotSpots)) { // each hot spot's event can be made (startEvent's first step)
                if (spot instanceof HotSpot && ((HotSpot) spot).eventClassName != null
                        && EventAbstract.newInstanceByName(((HotSpot) spot).eventClassName) == null) {
                    failed.append(type).append(" (").append(((HotSpot) spot).eventClassName).append(") ");
                }
            }
            game.run(1);
        }
        assertEquals("", failed.toString());
    }

    /**
     * By day at quest 4's stage 26 (quest index 3 under way, saved on the plaza's east lane and loaded by the
     * title's Load), the plaza builds the layer with quest 4's man (Plaza04Stage); walked to and talked to, his event
     * takes the story to 27. The layer was picked by a completed quest, so the man never stood there while quest 4 ran.
     */
    @Test
    public void plazaManTakesQuestFourFrom26To27() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        for (int i = 0; i < 4; i++) {
            EventParameter.instance.questStatusList.get(i).setActive(true);
            if (i < 3) {
                EventParameter.instance.questStatusList.get(i).finish(false);
            }
        }
        EventParameter.instance.questStatusList.get(3).setQuestStage(26);
        QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.setValue(true);
        StageParameter.instance.enterStage(StageType.PLAZA);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = com.torrono.beyondcode.brinolin.scenemanager.SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new com.torrono.beyondcode.brinolin.common.ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        app.mainmenu.MainMenuScene2.instance = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !app.mainmenu.MainMenuScene.instance.inputBlocked.get()
                && !app.mainmenu.MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(3); // the location notice closes
        assertTrue(GameContext.instance.stageAssets.mapLayer instanceof plaza.Plaza04Stage);
        app.stage.WalkingStage walker = GameContext.instance.walkingStage;
        ActorAbstract man = ((plaza.Plaza04Stage) GameContext.instance.stageAssets.mapLayer).quest00401Actor;
        for (int i = 0; i < 20 && walker.y < 1300; i++) {
            TownExitTest.drag(run, 0, 90, 0.1); // down the east lane to its gap into the square
        }
        for (int i = 0; i < 30 && Math.abs((walker.getLeft() + walker.getRight()) / 2 - man.getX() - 24) > 20; i++) {
            TownExitTest.drag(run, (walker.getLeft() + walker.getRight()) / 2 < man.getX() + 24 ? 90 : -90, 0, 0.1);
        }
        for (int i = 0; i < 40 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, 0, -90, 0.1); // up to him
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00401.class.getName(), EventParameter.instance.activeEventClassName);
        for (int i = 0; i < 120 && GameContext.instance.stageEvent != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400);
            }
            run.run(0.5);
        }
        assertEquals(27, EventParameter.instance.questStatusList.get(3).getQuestStage()); // the loaded game's quest
    }

    /** Plays an event started with data as its hot spot or the returning scene starts it, tapping its text boxes on. */
    private static void play(GameRun game, String eventClass, String data) throws Exception {
        game.run(1);
        GameContext.instance.startEvent(1, eventClass, data);
        for (int i = 0; i < 60 && GameContext.instance.stageEvent != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
    }

    /**
     * The walker's control dragged from its centre and let go, by the calls its base's touch handler makes
     * (DraggableActor.drag/release): a second game started in one JVM leaves the first one's HUD areas registered on
     * the reused stage scene, ahead of the new control's.
     */
    private static void drag(GameRun game, float dx, float dy) throws InterruptedException {
        app.ui.DraggableActor control = GameContext.instance.stageHud.cameraWrapper;
        float half = control.primaryControl.getWidth() / 2;
        control.drag(half + dx, half + dy);
        game.run(0.3);
        control.release(0, 0);
        game.run(0.5);
    }
}
