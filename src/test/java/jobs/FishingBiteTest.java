package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.fishing.ui.StageSceneHolder;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import render.RenderState;
import start.GameRun;

/** The fishing game's bite, fight and catch (in a class of its own: a cast left by another test stays in the statics). */
@RunWith(RobolectricTestRunner.class)
public class FishingBiteTest {

    @Test
    public void fishingBiteIsReeledInToTheCatch() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        // EventS08 step 9's calls, as in fishingOpensTheGameOnItsLoadingScene.
        if (StageSceneHolder.instance == null) {
            StageSceneHolder.instance = new StageSceneHolder();
            StageSceneHolder.instance.renderState = new RenderState();
        }
        GameHelper.setScene(StageSceneHolder.instance);
        StageSceneHolder.instance.refresh(true);
        assertTrue(game.runUntil(() -> FishingScene.instance != null && FishingScene.instance.castButton != null, 10));
        FishingScene fishing = FishingScene.instance;
        GeneralParameter.current.activeBaitType = com.torrono.beyondcode.brinolin.inventory.InventoryType.ITEM_BT_GlowWorm;
        // The bite comes 2000 to 5000 ticks (2 to 5 s) after the cast, once the server's fish is in (FishingTickTask 1); a tap
        // on its flash's mark (ActionButton 12) starts the fight: the rod at full tension.
        FishingSceneTest.castAndTapTheBite(game, 1.01F);
        assertTrue(game.runUntil(() -> fishing.fishingPhase >= 3, 1));
        assertNotNull(fishing.currentFish);
        assertEquals(fishing.fishingRod.getMaxRodTension(), fishing.maxRodTension, 0.01);
        // Reeling wears the fish's health down (FishingTickTask 0) to the catch, shown on the result layer (the rod kept
        // clear of the fish's attacks).
        FishingRodTest.reelInClearOfTheAttacks(game, fishing, new java.util.IdentityHashMap<>());
        assertTrue(game.runUntil(() -> fishing.sceneLayer.getResultShown(), 150));
        com.torrono.beyondcode.brinolin.fishing.FishType caught = fishing.sceneLayer.caughtFish.getFishItem().getFishType();
        assertEquals(fishing.currentFish.getFishItem().getFishType(), caught);
        assertTrue(String.valueOf(fishing.sceneLayer.infoText.getText()).startsWith("fishing_info_" + (caught.isGarbage() ? "bad" : "good") + "_catch_"));
        assertEquals(4, fishing.fishingPhase);
    }
}
