package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.event.TownHotspotStage;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event318;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The town's shady merchant's item for a rewarded ad (s03 Event318). */
@RunWith(RobolectricTestRunner.class)
public class TownAdTest {

    static int items() {
        return GeneralParameter.current.inventoryItems.stream().filter(it -> it != null).mapToInt(it -> it.getAmount()).sum();
    }

    @Test
    public void shadyMerchantsItemComesWithARewardedAd() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(false); // no town quest active: the plain layer, the merchant at his spot
        com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType.TOWN_IsMeetShadyMerchantDone.setValue(true); // met before: no introduction
        app.stage.StageScene.enter(StageType.TOWN, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(4);
        TownStageAssets town = (TownStageAssets) GameContext.instance.stageAssets;
        assertTrue(town.mapLayer instanceof TownHotspotStage);
        assertEquals(Event318.class.getName(), town.shadyMerchant.hotSpot.eventClassName); // his talk button's event
        GameContext.instance.walkingStage.setFacing(com.torrono.beyondcode.brinolin.common.Direction.RIGHT, true); // his spot opens facing up or right
        DungeonActivity activity = (DungeonActivity) game.activity;
        int before = items();
        // No ad loaded (the stand-in fills none): yes to the offer fades back in and ends without the item.
        StageActivitiesTest.talk(game, Event318.class.getName(), Event318.optionYes);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(before, items());
        // An ad given to the stand-in and loaded by the program's own call: watched to its reward, the item comes.
        RewardedAd.queueForTest(new RewardedAd("test", new RewardItem() {
            @Override public int getAmount() { return 1; }
            @Override public String getType() { return "item"; }
        }));
        activity.loadRewardedAd();
        assertTrue(game.runUntil(() -> activity.rewardedAd != null, 5));
        StageActivitiesTest.talk(game, Event318.class.getName(), Event318.optionYes);
        assertEquals(null, GameContext.instance.stageEvent);
        assertTrue(items() > before);
    }
}
