package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event318;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3503;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** Each rewarded-ad offer (the town's shady merchant, the fishing NPC's special bait) is given once a day. */
@RunWith(RobolectricTestRunner.class)
public class AdOnceADayTest {

    /** An ad given to the stand-in and loaded by the program's own call. */
    static DungeonActivity adLoaded(GameRun game) throws Exception {
        RewardedAd.queueForTest(new RewardedAd("test", new RewardItem() {
            @Override public int getAmount() { return 1; }
            @Override public String getType() { return "item"; }
        }));
        DungeonActivity activity = (DungeonActivity) game.activity;
        activity.loadRewardedAd();
        assertTrue(game.runUntil(() -> activity.rewardedAd != null, 5));
        return activity;
    }

    /** The time slots go on to the next day's first (the day's rollover). */
    static void nextDay() {
        for (int i = 0; i < 4 && (i == 0 || GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN); i++) {
            GeneralParameter.current.advanceTimeSlot();
        }
    }

    @Test
    public void shadyMerchantsItemIsGivenOnceADay() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(false); // the plain layer: the merchant at his spot
        QuestFlagManager.QuestFlagBooleanType.TOWN_IsMeetShadyMerchantDone.setValue(true); // no introduction
        app.stage.StageScene.enter(StageType.TOWN, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(4);
        GameContext.instance.walkingStage.setFacing(Direction.RIGHT, true);
        adLoaded(game);
        int before = TownAdTest.items();
        StageActivitiesTest.talk(game, Event318.class.getName(), Event318.optionYes);
        int given = TownAdTest.items();
        assertTrue(given > before);
        // Later that day, with another ad at hand: no offer (the ad is not shown), nothing given.
        DungeonActivity activity = adLoaded(game);
        StageActivitiesTest.talk(game, Event318.class.getName(), Event318.optionYes);
        assertEquals(null, GameContext.instance.stageEvent);
        assertNotNull(activity.rewardedAd);
        assertEquals(given, TownAdTest.items());
        // The next day he offers again.
        nextDay();
        StageActivitiesTest.talk(game, Event318.class.getName(), Event318.optionYes);
        assertTrue(TownAdTest.items() > given);
    }

    @Test
    public void specialBaitIsGivenOnceADay() throws Exception {
        GameRun game = FishingNpcTest.onPier();
        InventoryType[] baits = {InventoryType.ITEM_BT_GoldBeetle, InventoryType.ITEM_BT_EmeraldSlug};
        String[] take = {EventS08.optionBait, EventS08.optionSpecialBait, EventS08.optionYes, EventS08.optionCancel1};
        adLoaded(game);
        StageActivitiesTest.talk(game, Event3503.class.getName(), take);
        int given = FishingNpcTest.count(baits);
        assertTrue(given > 0);
        // Later that day, with another ad at hand: no offer (the angler's menu comes back), nothing given.
        DungeonActivity activity = adLoaded(game);
        StageActivitiesTest.talk(game, Event3503.class.getName(), EventS08.optionBait, EventS08.optionSpecialBait, EventS08.optionCancel1);
        assertEquals(null, GameContext.instance.stageEvent);
        assertNotNull(activity.rewardedAd);
        assertEquals(given, FishingNpcTest.count(baits));
        // The next day the bait is offered again.
        nextDay();
        StageActivitiesTest.talk(game, Event3503.class.getName(), take);
        assertTrue(FishingNpcTest.count(baits) > given);
    }
}
