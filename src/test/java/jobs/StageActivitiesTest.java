package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryScene;
import app.stage.StageScene;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.EventS02;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.beyondcode.brinolin.event.EventS03C;
import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1304A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1801A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408C;
import entity.Entity;
import game.GameContext;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The stage activities: events a player starts on a running stage by talking or using a spot. */
@RunWith(RobolectricTestRunner.class)
public class StageActivitiesTest {

    /** The options of the choice dialog the last talk answered. */
    private static final java.util.List<String> offered = new java.util.ArrayList<>();

    /**
     * A new game put on the given stage and door through the program's own stage entry (StageScene.enter, as a
     * save-point arrival and Continue enter it): the new-game intro is NEWGAME's chain, not these jobs.
     */
    static GameRun onStage(StageType stage, int entryPoint) throws Exception {
        return onStage(stage, entryPoint, false);
    }

    /**
     * loaded: the stage is entered as the title's load enters a saved game's (MainMenuScene.loadGame), which also loads
     * the game's own sheets (the mix game's, the drawer's attire slots'); else the stage is entered without it.
     */
    static GameRun onStage(StageType stage, int entryPoint, boolean loaded) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60)); // a slow machine loads the title late
        GameContext.instance = null; // as in a fresh process: the stage of the previous test's game is kept in statics
        app.stage.DungeonScene.instance = null; // and so is its stage scene, with that game's HUD and layers ticking on it
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        if (loaded) {
            StageParameter.instance.stageToLoad = stage;
            StageParameter.instance.stageEntryPoint = entryPoint;
            app.mainmenu.MainMenuScene.loadLoadGameScene(app.mainmenu.MainMenuScene.instance);
        } else {
            StageScene.enter(stage, entryPoint, true, true, false, false);
        }
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1); // the door's arrival event starts with the stage
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(4); // its location notice closes
        return game;
    }

    /**
     * Starts the event the spot's talk button starts (GameContext.startEvent, as the hot spot's activate does)
     * and plays it as a player: taps the text box on, and taps the row of the given option when it is offered.
     */
    static void talk(GameRun game, String eventClass, String... options) throws Exception {
        game.run(1); // the last text box closes
        GameContext.instance.startEvent(1, eventClass, null);
        int chosen = 0;
        offered.clear();
        for (int i = 0; i < 60 && GameContext.instance.stageEvent != null; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            boolean choosing = choices.options != null && game.label(choices.options[0]) != null;
            int at = choosing && chosen < options.length ? java.util.Arrays.asList(choices.options).indexOf(options[chosen]) : -1;
            if (at >= 0) {
                offered.addAll(java.util.Arrays.asList(choices.options));
                game.tap((Entity) choices.actors.get(at));
                chosen++;
            } else if (!choosing && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box, when its continue arrow shows
            }
            game.run(0.5);
        }
    }

    @Test
    public void paidSavePointTakesTheFeeAndSaves() throws Exception {
        GameRun game = onStage(StageType.CLEARING, 3);
        long gold = GeneralParameter.current.getGoldAmount();
        talk(game, Event1304A.class.getName(), EventS05.optionYes);
        assertEquals(gold - StageType.getSavePrice(StageType.CLEARING, 3), GeneralParameter.current.getGoldAmount());
        assertEquals(StageType.CLEARING, StageParameter.instance.lastGnomeSave);
        int slot = GeneralParameter.current.activeSaveSlot;
        assertTrue(game.runUntil(() -> new File(game.activity.getFilesDir(), SaveManager.getSaveFileName(slot)).exists(), 10));
    }

    @Test
    public void savePointRefusedOrUnpaidKeepsTheGold() throws Exception {
        GameRun game = onStage(StageType.CLEARING, 3);
        long gold = GeneralParameter.current.getGoldAmount();
        talk(game, Event1304A.class.getName(), EventS05.optionNo);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        GeneralParameter.current.spendGold((int) gold - 5);
        talk(game, Event1304A.class.getName(), EventS05.optionYes);
        assertEquals(5, GeneralParameter.current.getGoldAmount());
        assertEquals(null, StageParameter.instance.lastGnomeSave);
    }

    @Test
    public void portalCancelsOrReentersTheDungeon() throws Exception {
        GameRun game = onStage(StageType.CLEARING, 3); // by the gnome: a new game's portal door runs quest 2's event
        talk(game, Event1301A.class.getName(), EventS01.optionCancel);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(SceneType.STAGE, GeneralParameter.current.sceneToLoad);
        // Travel opens the map select (StageHud.openInventory(STAGE_MAPSELECT)): the inventory's job, not run here
        talk(game, Event1301A.class.getName(), EventS01.optionReEnter);
        assertEquals(StageType.CLEARING.getReEnterDungeonType(), InventoryParameter.instance.selectedDungeonType);
        assertTrue(game.runUntil(() -> game.scene() instanceof DungeonMapScene, 5));
        assertEquals(SceneType.DUNGEON, GeneralParameter.current.sceneToLoad);
    }

    @Test
    public void guildCounterOffersItsMenuAndSellsDungeonAccess() throws Exception {
        GameRun game = onStage(StageType.GUILD_TOWN, 1);
        talk(game, Event1408A.class.getName(), EventS03A.cancelOption);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(EventS03A.cancelOption, offered.get(offered.size() - 1));
        assertTrue(!offered.contains(EventS03A.turnInOption) && !offered.contains(EventS03A.portalOption)); // a new game
        // later in the game the guild sells the cave (its portal option starts Event1408C by GameContext.startDialog)
        EventParameter.instance.isCAVEForSale = true;
        String cave = new Event1408C().saleLabels[0];
        long gold = GeneralParameter.current.getGoldAmount();
        talk(game, Event1408C.class.getName(), cave);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        assertTrue(!EventParameter.instance.isCAVEUnlocked);
        GeneralParameter.current.addIncome(DungeonType.CAVE.getMerchantGuildPrice(), null);
        GeneralParameter.current.totalInquiryComplete = (long) DungeonType.CAVE.getMinInquiry();
        talk(game, Event1408C.class.getName(), cave, EventS03C.saleConfirmLabel);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        assertTrue(EventParameter.instance.isCAVEUnlocked);
    }

    @Test
    public void shopkeeperOpensTheStoreOnceItIsAllowed() throws Exception {
        GameRun game = onStage(StageType.STORE, 2); // by the counter: a new game's front door runs quest 2's event
        StoreStageAssets store = (StoreStageAssets) GameContext.instance.stageAssets;
        talk(game, Event203A.class.getName(), Event203A.yesOptionText); // the counter's use spot
        assertTrue(offered.isEmpty()); // a new game may not run the store yet
        assertEquals(0, store.storeState.mode);
        QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(true);
        talk(game, Event203A.class.getName(), Event203A.yesOptionText);
        assertTrue(offered.isEmpty()); // nor with empty display stands (the familiar says so)
        EventParameter.instance.displayStandContent[0] = new com.torrono.beyondcode.brinolin.inventory.InventoryItem(
                com.torrono.beyondcode.brinolin.inventory.InventoryType.ITEM_FD_Apple, 1);
        talk(game, Event203A.class.getName(), Event203A.yesOptionText);
        assertTrue(game.runUntil(() -> store.storeState.mode == 2, 5));
        assertTrue(StageParameter.instance.storePatron.size() > 0);
    }

    @Test
    public void carriageChargesItsFareAndTravels() throws Exception {
        GameRun game = onStage(StageType.MARKET, 0);
        long gold = GeneralParameter.current.getGoldAmount(); // less than the fare to the town road
        talk(game, Event1801A.class.getName(), EventS02.optionYes);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        assertEquals(StageType.MARKET, StageParameter.instance.stageToLoad);
        GeneralParameter.current.addIncome(EventS02.travelCost(StageType.LEFT_ROAD), null);
        talk(game, Event1801A.class.getName(), EventS02.optionYes);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        assertTrue(game.runUntil(() -> StageParameter.instance.stageToLoad == StageType.LEFT_ROAD, 5));
    }
}
