/*
 * Checks that the fishing scene's basket button returns to its starting screen height once the
 * spot is ready for another cast. It checks this first after a fish is lost to a late tap, then
 * after a catch is kept through the result layer's continue button, and last that a tap on the
 * button opens the utility screen. The button's home height is read once before any cast, and each
 * later check compares against it to within half a unit.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The cast slides the basket button off the screen: it is back when the spot is ready for the next cast. */
@RunWith(RobolectricTestRunner.class)
public class FishingBasketButtonTest {

    @Test
    public void theBasketButtonIsBackAfterALostFishAndAfterACatchKept() throws Exception {
        GameRun game = FishingSceneTest.atFishing();
        FishingScene spot = FishingScene.instance;
        GeneralParameter.current.activeBaitType = InventoryType.ITEM_BT_GlowWorm;
        Entity basket = spot.basketOpener.button;
        // Element 1 of screenPoint is the vertical coordinate, the axis the cast slides the button
        // along.
        float home = game.screenPoint(basket, 0, 0)[1];
        // A late tap loses the fish.
        FishingSceneTest.castAndTapTheBite(game, 0.8F);
        // Phase 0 is the idle spot, reached again right after the lost fish.
        assertEquals(0, spot.fishingPhase);
        assertTrue(game.runUntil(() -> Math.abs(game.screenPoint(basket, 0, 0)[1] - home) < 0.5F, 2));
        // A catch kept.
        FishingSceneTest.castAndTapTheBite(game, 1.01F);
        FishingRodTest.reelInClearOfTheAttacks(game, spot, new java.util.IdentityHashMap<>());
        assertTrue(game.runUntil(() -> spot.sceneLayer.getResultShown(), 150));
        assertTrue(game.runUntil(() -> spot.sceneLayer.continueButton.isVisible(), 2));
        game.tap(spot.sceneLayer.continueButton);
        // Waits on one condition for both the idle phase and the button at its home height, for up
        // to 5 seconds.
        assertTrue(game.runUntil(() -> spot.fishingPhase == 0 && Math.abs(game.screenPoint(basket, 0, 0)[1] - home) < 0.5F, 5));
        game.tap(basket);
        // The utility screen counts as open once UtilityScene exists and the current scene is the
        // fishing UI scene.
        assertTrue(game.runUntil(() -> UtilityScene.instance != null && game.scene() == fishing.ui.FishingScene.instance, 10));
    }
}
