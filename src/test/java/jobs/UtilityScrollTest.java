package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;
import gameserver.GameServerStandIn;
import input.TouchEvent;
import java.time.Instant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The utility screens' lists taller than the screen (the fish basket, a rank list) scroll by drags to their ends. */
@RunWith(RobolectricTestRunner.class)
public class UtilityScrollTest {

    @Test
    public void theFishBasketScrollsToItsEnds() throws Exception {
        GameRun game = InventoryTest.newGame();
        fishing.ui.FishingScene.instance = null; // as in a fresh process: its scroll handler holds the last test's camera
        // A basket of 32 fish (its twelve slots filled and more added).
        java.util.List<FishItem> basket = GeneralParameter.current.fishBasketList;
        basket.clear();
        for (int i = 0; i < 32; i++) {
            basket.add(new FishItem(FishType.SMELT, 100 + i));
        }
        // The basket as the inventory's basket button opens it.
        UtilitySceneHolder.open(SceneType.INVENTORY, UtilityParameter.UtilityScreenType.FISH_BASKET, UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        // Eleven rows of 81 under the header and over the footer, the last one partly filled: 0..1033.
        scrollToEnds(game, ((32 + 2) / 3 * 81 + 142) * com.torrono.beyondcode.brinolin.common.CommonUtils.scale);
    }

    @Test
    public void aRankListScrollsToItsEnds() throws Exception {
        GameRun game = InventoryTest.newGame();
        fishing.ui.FishingScene.instance = null; // as in a fresh process: its scroll handler holds the last test's camera
        QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.setValue(true);
        GameServerStandIn server = GameServerStandIn.startAndPoint();
        String now = Instant.now().toString();
        server.holdCompetition("BERRY", "LARGEST", "SMELT", "CLEARING", Instant.now().plusSeconds(86400).toString());
        for (int i = 0; i < 12; i++) {
            server.enterCatch("BERRY", "angler " + i, 100 - i, now);
        }
        // The basket, then its rank A tab: twelve anglers and the player's row below them.
        UtilitySceneHolder.open(SceneType.INVENTORY, UtilityParameter.UtilityScreenType.FISH_BASKET, UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        game.tap(UtilityScene.instance.controller.wrappers[1].touchArea);
        app.bridge.FishingRankScene ranks = UtilityScene.instance.rankPanel;
        assertTrue(game.runUntil(() -> !UtilityScene.instance.controller.busy.get() && ranks.headerText.isVisible(), 10));
        assertTrue(ranks.entries[11].rankLabel.isVisible() && ranks.entries[13].rankLabel.isVisible());
        ClampedShakeSprite camera = GameHelper.getActivityData();
        assertTrue(camera.maxY > 480);
        scrollToEnds(game, camera.maxY);
        // On a scrolled list the top layer's tabs (the camera's HUD) still answer at their places: the basket tab.
        game.touch(TouchEvent.ACTION_DOWN, 400, 315).run(0.1).touch(TouchEvent.ACTION_MOVE, 400, 165).run(0.1);
        game.touch(TouchEvent.ACTION_UP, 400, 165).run(0.2);
        assertTrue(camera.getYMin() > 100);
        game.tap(UtilityScene.instance.controller.wrappers[0].touchArea);
        assertTrue(game.runUntil(() -> UtilityParameter.instance.activeUtilityScreenType == UtilityParameter.UtilityScreenType.FISH_BASKET, 10));
    }

    /** Drags the list up (to its bottom), then down (to its top); the view stops at each end. */
    private static void scrollToEnds(GameRun game, float bottom) throws InterruptedException {
        ClampedShakeSprite camera = GameHelper.getActivityData();
        for (float dy : new float[] {-150, 150}) {
            for (int i = 0; i < 12; i++) {
                game.touch(TouchEvent.ACTION_DOWN, 400, 240 - dy / 2).run(0.1);
                game.touch(TouchEvent.ACTION_MOVE, 400, 240 + dy / 2).run(0.1);
                game.touch(TouchEvent.ACTION_UP, 400, 240 + dy / 2).run(0.2);
                assertTrue(camera.getYMin() + ".." + camera.getYMax(), camera.getYMin() >= 0 && camera.getYMax() <= bottom);
            }
            assertEquals(dy < 0 ? bottom : 480, camera.getYMax(), 1f);
        }
    }
}
