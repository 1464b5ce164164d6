package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.event.GameUtils;
import app.stage.StageScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1401A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00208;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2004;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The stages s14-s35 (GUILD_TOWN .. PIER): their loading, a spot's event, a door and the quest rules. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the load check runs last: its 22 stages in one game slow the JVM down
public class StagesMidTest {

    /** Every stage of the range loads through the program's stage entry and its arrival event plays to its end. */
    @Test
    public void stagesOfTheRangeAllLoad() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        List<String> failed = new ArrayList<>();
        for (int i = StageType.GUILD_TOWN.ordinal(); i <= StageType.PIER.ordinal(); i++) {
            StageType stage = StageType.values()[i];
            if (stage == StageType.WAREHOUSE) { // quest 91's first cutscene (quest 3's layer) is not a new game's
                EventParameter.instance.questStatusList.get(91).advanceStage(1);
            }
            GameContext.instance = null; // each stage as in a fresh process, its stage scene too (else 22 HUDs tick on one)
            app.stage.DungeonScene.instance = null;
            StageScene.enter(stage, 0, true, true, false, false);
            if (!game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                    && GameContext.instance.stageAssets != null && StageParameter.instance.stageToLoad == stage, 10)) {
                failed.add(stage.name());
            }
            game.run(0.5); // the door's arrival event starts
            playOn(game); // a cutscene (the grave's) waits for the player's taps
            if (GameContext.instance.stageEvent != null) {
                failed.add(stage + " event " + EventParameter.instance.activeEventClassName);
            }
            game.run(0.6); // the ended event's scene restore
        }
        assertEquals("[]", failed.toString());
    }

    /** On the guild (s14): an inspect spot's event plays to its end and hands the walker back; the back door leads to the town. */
    @Test
    public void guildSpotEventEndsAndItsDoorLeadsToTheTown() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_TOWN, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        float y = walker.y;
        StageActivitiesTest.talk(game, Event1402.class.getName());
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(y + 20, walker.y, 0.1f); // its step toward the spot
        assertTrue(game.runUntil(() -> !GameContext.instance.stageHud.busy.get(), 5));
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0], centre[1] - 90);
        game.run(0.5);
        game.touch(TouchEvent.ACTION_UP, centre[0], centre[1] - 90);
        game.run(0.5);
        assertTrue(walker.y < y); // the walker walks again
        game.run(1);
        GameContext.instance.startEvent(1, Event1401A.class.getName(), null); // the back door's use spot: no text box to tap
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TownStageAssets, 10)); // (not the town's quest scene)
        assertEquals(StageType.TOWN, StageParameter.instance.stageToLoad);
    }

    /** The guild town's quest-1 scene (s14 EventQuest00201, from the town's talk with Lucas) shows the walker throughout, and he walks on seen after it. */
    @Test
    public void guildQuestSceneShowsTheWalker() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        EventParameter.instance.questStatusList.get(1).setStage(5); // Lucas waits in the town with EventQuest00219
        StageParameter.instance.enterStage(StageType.TOWN);
        StageParameter.instance.stageEntryPoint = 4;
        GeneralParameter.current.sceneToLoad = com.torrono.beyondcode.brinolin.scenemanager.SceneType.STAGE;
        app.mainmenu.MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00219.class.getName(), null); // Lucas's talk button
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00201, 30));
        int hidden = 0;
        for (int i = 0; i < 200 && GameContext.instance.stageEvent != null; i++) {
            if (!GameContext.instance.walkingStage.isVisible()) hidden++;
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.5);
        }
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(0, hidden);
        WalkingStage walker = GameContext.instance.walkingStage;
        game.run(1);
        float y = walker.y;
        StageViewTest.drag(game, 0, -90, 1);
        assertTrue(walker.isVisible() && walker.y < y && walker.blocking);
    }

    /** The steward's permit exchange (s14 quest 2): no temporary permit, no deal; with it the permit for 4000 gold and the board unlocked. */
    @Test
    public void permitExchangeNeedsTheTemporaryPermitAndUnlocksTheBoard() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_TOWN, 1);
        GeneralParameter.current.addIncome(5000, null);
        long gold = GeneralParameter.current.getGoldAmount();
        StageActivitiesTest.talk(game, EventQuest00208.class.getName(), EventQuest00208.yesOption);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        assertTrue(!QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue());
        InventoryParameter.addToInventory(EventQuest00208.permitTempItem);
        StageActivitiesTest.talk(game, EventQuest00208.class.getName(), EventQuest00208.noOption);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        StageActivitiesTest.talk(game, EventQuest00208.class.getName(), EventQuest00208.yesOption);
        playOn(game); // the exchange is longer than a talk's taps
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(gold - 4000, GeneralParameter.current.getGoldAmount());
        assertEquals(0, GameUtils.getInventoryParameterValue(EventQuest00208.permitTempItem, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertEquals(1, GameUtils.getInventoryParameterValue(EventQuest00208.permitItem, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertTrue(QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue() && QuestFlagBooleanType.STORE_IsStoreTabUnlocked.getValue());
        assertEquals(11, EventParameter.instance.questStatusList.get(1).getStatus());
    }

    /** The steward's permit exchange with the temporary permit but short of the 4000 gold: no deal, the temporary permit kept. */
    @Test
    public void permitExchangeNeedsTheGoldToo() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_TOWN, 1);
        GeneralParameter.current.spendGold((int) GeneralParameter.current.getGoldAmount());
        GeneralParameter.current.addIncome(3999, null);
        InventoryParameter.addToInventory(EventQuest00208.permitTempItem);
        StageActivitiesTest.talk(game, EventQuest00208.class.getName(), EventQuest00208.yesOption);
        playOn(game);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(3999, GeneralParameter.current.getGoldAmount());
        assertEquals(1, GameUtils.getInventoryParameterValue(EventQuest00208.permitTempItem, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertEquals(0, GameUtils.getInventoryParameterValue(EventQuest00208.permitItem, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertTrue(!QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue());
    }

    /** The market (s18): the fighter inquirer's introduction sets its quest flag once; by night the stage changes its people. */
    @Test
    public void marketInquirerFlagAndNightPeople() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 0);
        MarketStageAssets day = (MarketStageAssets) GameContext.instance.stageAssets;
        assertTrue(day.man04Actor.isVisible() && !day.floristActor.hasParent());
        StageActivitiesTest.talk(game, Event2004.class.getName(), Event2004.optionNo); // the introduction, declined
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(0, QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue());
        // heard once, a talk goes straight to the request menu (no yes/no of the introduction: optionNo is not offered)
        StageActivitiesTest.talk(game, Event2004.class.getName(), Event2004.optionNoAlt);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(0, QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue());
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        WalkingStage dayWalker = GameContext.instance.walkingStage;
        GameContext.instance.changeStage(StageType.MARKET, 0); // as a door event leaves
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != dayWalker, 20));
        MarketStageAssets night = (MarketStageAssets) GameContext.instance.stageAssets;
        assertTrue(!night.man04Actor.isVisible() && night.floristActor.hasParent());
    }

    /** The market by dusk while quest 3 runs (s18's bird roof layer): the bird perches on its roof, not in the scene's corner. */
    @Test
    public void marketRoofBirdPerchesOnItsRoof() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 0);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.DUSK);
        GeneralParameter.current.setWeather(com.torrono.beyondcode.brinolin.common.WeatherEffectType.NORMAL); // the slot's roll may bring rain, and the bird stays away in rain
        WalkingStage before = GameContext.instance.walkingStage;
        GameContext.instance.changeStage(StageType.MARKET, 0); // as a door event leaves
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != before, 20));
        app.market.BirdRoofMarketStage roof = (app.market.BirdRoofMarketStage) GameContext.instance.stageAssets.mapLayer;
        assertTrue(roof.birdSprite.hasParent());
        assertEquals(1180f, roof.birdSprite.x, 0.5f);
        assertEquals(748f, roof.birdSprite.y, 0.5f);
    }

    /** On the other guild counters (s19, s32): each steward's menu is offered and a cancel ends it. */
    @Test
    public void otherGuildCountersOfferTheirMenus() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_MARKET, 0);
        StageActivitiesTest.talk(game, com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1908A.class.getName(), EventS03A.cancelOption);
        assertEquals(null, GameContext.instance.stageEvent);
        WalkingStage before = GameContext.instance.walkingStage;
        GameContext.instance.changeStage(StageType.GUILD_BEACH_TOWN, 0);
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != before, 20));
        playOn(game); // its arrival
        StageActivitiesTest.talk(game, com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3208A.class.getName(), EventS03A.cancelOption);
        assertEquals(null, GameContext.instance.stageEvent);
    }

    /** In Brire Vel's room (s21): the four lights keep their two columns, scaled from their top-left corners. */
    @Test
    public void brireVelLightsKeepTheirPlaces() throws Exception {
        StageActivitiesTest.onStage(StageType.FIGHTER_MASTER, 0);
        sprite.Sprite[] lights = ((com.torrono.beyondcode.brinolin.stage.s21_brirevel.BrireVelStageAssets) GameContext.instance.stageAssets).lightFighterSprites;
        assertEquals(216f, lights[0].x, 0.5f);
        assertEquals(580f, lights[1].y, 0.5f);
        assertEquals(260f, lights[2].x, 0.5f);
    }

    /** Taps the running event's text boxes on until it ends. */
    private static void playOn(GameRun game) throws Exception {
        for (int i = 0; i < 60 && GameContext.instance.stageEvent != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
    }
}
