package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.event.TownHotspotStage;
import app.event.TownStage;
import app.event.TownStageSetup;
import app.hotspot.HotSpot;
import app.hotspots.StageHotSpots;
import app.interact.InteractableActor;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203B;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00215;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event605;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event702B;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801A;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801B;
import com.torrono.beyondcode.brinolin.stage.s08_inn.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s08_inn.InnStageAssets;
import entity.Entity;
import game.GameContext;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;
import stage.inn.InnIdolEvent;
import stage.inn.InnMerchantEvent;
import stage.inn.InnWomanEvent;

/** Stages s00-s13: the inn (s08) and the store's day (s02), entered through the program's stage entry. */
@RunWith(RobolectricTestRunner.class)
public class StagesEarlyTest {

    /** The inn's woman (quest 1's layer) talks at night; her talk runs to its end; the inn's door leads to the tavern. */
    @Test
    public void innNightTalkRunsToItsEndAndTheDoorLeadsToTheTavern() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.INN, 1); // a new game has quest 1 started: the woman's layer
        InnWomanEvent day = (InnWomanEvent) GameContext.instance.stageAssets.mapLayer;
        assertTrue(!day.woman.visible && spots(EventQuest00201.class) == 0); // by day she is not there to talk to
        assertEquals(1, spots(Event801A.class));
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        StageAssetAbstract dayAssets = GameContext.instance.stageAssets;
        GameContext.instance.changeStage(StageType.INN, 1); // the inn again (the slot is read on entry), as its door does
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets != dayAssets
            && Event801B.class.getName().equals(EventParameter.instance.activeEventClassName), 30));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 30)); // its arrival walk ends
        InnWomanEvent night = (InnWomanEvent) GameContext.instance.stageAssets.mapLayer;
        assertTrue(night.woman.visible && spots(EventQuest00201.class) == 1);
        game.run(4); // the location notice closes
        StageActivitiesTest.talk(game, EventQuest00201.class.getName()); // her hot spot's event, tapped through
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(null, EventParameter.instance.activeEventClassName);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !GameContext.instance.stageHud.busy.get(), 10)); // the stage is handed back
        float x = walker.x;
        drag(game, -90, 0);
        assertTrue(walker.x < x); // the walker walks again
        drag(game, 90, 0);
        for (int i = 0; i < 4 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 0, -90); // up to the door (the wall stops him there): the use button shows
        }
        assertTrue(GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // its tap starts the door's event
        assertEquals(Event801A.class.getName(), EventParameter.instance.activeEventClassName);
        assertTrue(game.runUntil(() -> Event702B.class.getName().equals(EventParameter.instance.activeEventClassName), 30));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 30)); // the tavern's arrival walk ends
        assertTrue(GameContext.instance.stageAssets instanceof TavernStageAssets);
        assertEquals(StageType.TAVERN, StageParameter.instance.stageToLoad);
    }

    /** The inn's layer follows the quests (the first started of 1, 2, 3); its wall (an InteractableActor) stops the walker. */
    @Test
    public void innLayerFollowsTheQuestsAndItsWallBlocks() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.INN, 1);
        InnStageAssets inn = (InnStageAssets) GameContext.instance.stageAssets;
        assertTrue(inn.getMapLayer() instanceof InnWomanEvent);
        EventParameter.instance.questStatusList.get(1).setStarted(false);
        EventParameter.instance.questStatusList.get(3).setStarted(true);
        assertTrue(inn.getMapLayer() instanceof InnMerchantEvent);
        EventParameter.instance.questStatusList.get(2).setStarted(true);
        assertTrue(inn.getMapLayer() instanceof InnIdolEvent);
        EventParameter.instance.questStatusList.get(2).setStarted(false);
        EventParameter.instance.questStatusList.get(3).setStarted(false);
        assertEquals(28, ((StageHotSpots) inn.getMapLayer()).stageIndex);

        // Down from the door the walker meets the room wall's foot (a 12 px band); turning along it and down again
        // (each turn once let a step through) never takes it past the band.
        WalkingStage walker = GameContext.instance.walkingStage;
        InteractableActor wall = inn.roomDoors[2];
        assertTrue(walker.getRight() > wall.getLeft() && walker.getLeft() < wall.getRight() && walker.getBottom() < wall.getTop());
        for (int[] d : new int[][] {{0, 90}, {-90, 0}, {0, 90}, {90, 0}, {0, 90}, {-90, 0}, {0, 90}}) {
            for (int i = 0; i < (d[0] == 0 ? 3 : 1); i++) drag(game, d[0], d[1]);
        }
        assertTrue(walker.getBottom() > wall.getTop() - 12 && walker.getTop() < wall.getBottom());
    }

    /** The store opens by day only, and its closing summary (Event203B) tells what the day sold. */
    @Test
    public void storeOpensByDayAndSumsUpItsDay() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE, 2);
        QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(true);
        EventParameter.instance.displayStandContent[0] = new InventoryItem(InventoryType.ITEM_FD_Apple, 1);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        StageActivitiesTest.talk(game, Event203A.class.getName(), Event203A.yesOptionText);
        assertEquals(Integer.MIN_VALUE, StageParameter.instance.storeModeStepsLeft); // not at night

        EventParameter.instance.displayStandContent[0] = null; // sold out
        StageParameter.instance.storeHaggleSuccessCounter = 4;
        StageParameter.instance.storeIncome = 1234;
        assertTrue(summary(game).contains("event_s02_203B_dialog1A 1,234"));
        EventParameter.instance.displayStandContent[0] = new InventoryItem(InventoryType.ITEM_FD_Apple, 1);
        assertTrue(summary(game).contains("event_s02_203B_dialog1B 4 s 1,234"));
        StageParameter.instance.storeHaggleSuccessCounter = 0;
        assertTrue(summary(game).contains("event_s02_203B_dialog1C"));
    }

    /**
     * The town's layer follows the latest active quest (QuestStatus.isAvailable: active): with quest 1 at status 2 the
     * town is quest 1's (TownStageSetup), whose arrival event (EventQuest00215) plays to its end and moves quest 1 on;
     * with quest 4 active too the layer is quest 4's, with none active the plain one.
     */
    @Test
    public void townLayerFollowsTheLatestActiveQuest() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).finish(false);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        EventParameter.instance.questStatusList.get(1).setStatus(2);
        app.stage.StageScene.enter(StageType.TOWN, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && EventQuest00215.class.getName().equals(EventParameter.instance.activeEventClassName), 30));
        TownStageAssets town = (TownStageAssets) GameContext.instance.stageAssets;
        assertTrue(town.mapLayer instanceof TownStageSetup);
        for (int t = 0; t < 60 && GameContext.instance.stageEvent != null; t++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.5);
        }
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(3, EventParameter.instance.questStatusList.get(1).getStatus());
        assertTrue(QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDLightAvailable.getValue());

        EventParameter.instance.questStatusList.get(4).setActive(true);
        assertTrue(town.getMapLayer() instanceof TownStage);
        EventParameter.instance.questStatusList.get(4).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        assertTrue(town.getMapLayer() instanceof TownHotspotStage);
    }

    /** Quest 4's town at dusk places woman 03, tinted with her own quest colour (not the fighter woman's). */
    @Test
    public void townWoman03WearsHerOwnQuestColour() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).finish(false);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.DUSK);
        org.andengine.util.color.Color own = new org.andengine.util.color.Color(0.2f, 0.4f, 0.6f);
        QuestFlagManager.QuestFlagColorType.QUEST005_Town_Woman03Actor.setValue(own);
        QuestFlagManager.QuestFlagColorType.QUEST005_Town_FighterFemale01Actor.setValue(new org.andengine.util.color.Color(0.9f, 0.1f, 0.1f));
        app.stage.StageScene.enter(StageType.TOWN, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        TownStage town = (TownStage) GameContext.instance.stageAssets.mapLayer;
        assertEquals(own, town.woman03.getColor());
    }

    /** The crossroads' well (s06 Event605) gives 4 fresh water once a day (its flag), nothing more that day; a new day (night's end) frees it again. */
    @Test
    public void wellGivesWaterOnceADay() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.INTERSECTION, 0);
        GameContext.instance.walkingStage.setFacing(com.torrono.beyondcode.brinolin.common.Direction.UP, true); // at the well's use spot (UP)
        StageActivitiesTest.talk(game, Event605.class.getName(), Event605.takeWaterLabel);
        assertEquals(4, water());
        assertTrue(QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.getValue());
        game.run(2);
        StageActivitiesTest.talk(game, Event605.class.getName(), Event605.takeWaterLabel);
        assertEquals(4, water());
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        assertTrue(QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.getValue());
        GeneralParameter.current.advanceTimeSlot();
        assertTrue(!QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.getValue());
    }

    /** Walked up to the crossroads' well by finger (from the east road), "take water" gives 4 and, the handle's turn done (ActorStepCallback kind 22), the event ends and the walker walks on. */
    @Test
    public void wellTakenByFingerGivesWaterAndFreesTheWalker() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.INTERSECTION, 3); // the arrival walks to x 1160, y 678
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 20 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) { // down, left below the well, up to it
            TownExitTest.drag(game, walker.x > 1080 && walker.y < 780 ? 0 : walker.x > 1080 ? -90 : 0, walker.x > 1080 && walker.y < 780 ? 90 : walker.x > 1080 ? 0 : -90, 0.1);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof Event605, 5));
        boolean chosen = false;
        for (int i = 0; i < 120 && GameContext.instance.stageEvent != null; i++) {
            com.torrono.beyondcode.brinolin.common.ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (!chosen && choices.options != null && game.label(choices.options[0]) != null) {
                game.tap((Entity) choices.actors.get(java.util.Arrays.asList(choices.options).indexOf(Event605.takeWaterLabel)));
                chosen = true;
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box, when its continue arrow shows
            }
            game.run(0.5);
        }
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(4, water());
        float x = walker.x;
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.x > x);
    }

    /** The hall's two counters show tile 4 and, through the home's door, the home's chairs A, B, C tiles 1, 0, 2 (ShelfHotSpot.variant). */
    @Test
    public void hallCountersAndHomeChairsShowTheirTiles() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.HALL, 1);
        HallStageAssets hall = (HallStageAssets) GameContext.instance.stageAssets;
        assertEquals(4, hall.counters[0].currentTileIndex);
        assertEquals(4, hall.counters[1].currentTileIndex);
        GameContext.instance.changeStage(StageType.HOME, 1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HomeStageAssets
            && ((HomeStageAssets) GameContext.instance.stageAssets).dinerChairSpriteC != null
            && ((HomeStageAssets) GameContext.instance.stageAssets).dinerChairSpriteC.hasParent(), 30));
        HomeStageAssets home = (HomeStageAssets) GameContext.instance.stageAssets;
        assertEquals(1, home.dinerChairSpriteA.currentTileIndex);
        assertEquals(0, home.dinerChairSpriteB.currentTileIndex);
        assertEquals(2, home.dinerChairSpriteC.currentTileIndex);
    }

    private static int water() {
        return GeneralParameter.current.inventoryItems.stream().filter(it -> it != null && it.getInventoryType() == InventoryType.ITEM_DR_FreshWater)
            .mapToInt(InventoryItem::getAmount).sum();
    }

    /** Every stage of the range loads through the program's stage entry (door 0) and its arrival event ends; each hot spot's event can be made. */
    @Test
    public void everyStageOfTheRangeLoads() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setStatus(2); // the town's people met (EventQuest00117): no intro replayed
        StringBuilder failed = new StringBuilder();
        for (int i = StageType.HOME.ordinal(); i <= StageType.CLEARING.ordinal(); i++) { // BLANK: a new game's first stage (NewGameTest)
            StageType type = StageType.values()[i];
            if (type == StageType.TOWN_LONG) {
                continue; // the town's long name only (StageType.getNewInstance has no assets for it)
            }
            GameContext.instance = null;
            app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
            app.stage.StageScene.enter(type, 0, true, true, false, false);
            if (!game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                    && StageParameter.instance.stageToLoad == type, 10)) {
                failed.append(type).append(' ');
                continue;
            }
            game.run(0.5); // the door's arrival event starts
            for (int t = 0; t < 40 && GameContext.instance.stageEvent != null; t++) {
                if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
                game.run(0.5);
            }
            if (GameContext.instance.stageEvent != null) {
                failed.append(type).append(" (its arrival event runs on) ");
            }
            for (Object spot : new java.util.ArrayList<Object>(GameContext.instance.hotSpots)) {
                if (spot instanceof HotSpot && ((HotSpot) spot).eventClassName != null
                        && com.torrono.beyondcode.brinolin.event.EventAbstract.newInstanceByName(((HotSpot) spot).eventClassName) == null) {
                    failed.append(type).append(" (").append(((HotSpot) spot).eventClassName).append(") ");
                }
            }
            game.run(0.6); // the ended event's scene restore
        }
        assertEquals("", failed.toString());
    }

    /** The texts the closing summary shows, tapped through to its end. */
    private static List<String> summary(GameRun game) throws Exception {
        game.run(1);
        GameContext.instance.startEvent(1, Event203B.class.getName(), null);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < 40 && GameContext.instance.stageEvent != null; i++) {
            shown.addAll(game.texts());
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.5);
        }
        assertEquals(null, GameContext.instance.stageEvent);
        return shown;
    }

    private static long spots(Class<?> event) {
        return GameContext.instance.hotSpots.stream().filter(h -> h instanceof HotSpot && event.getName().equals(((HotSpot) h).eventClassName)).count();
    }

    /**
     * The walker's control dragged from its centre by dx, dy and let go, by the calls its base's touch handler makes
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
