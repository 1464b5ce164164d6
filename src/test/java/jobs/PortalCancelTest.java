/*
 * Two tests drive the market portal from its arrival point (entry 1, below the gate): short upward
 * drags until the use button shows, then a tap that starts Event1802A. The first picks Cancel in
 * the choice dialog and advances any text boxes, then checks where the walker stands and that he
 * can walk with no event left. The second starts off the gate's x and checks each frame that the
 * walk stays in the box between his start and the gate. Both read the gate's point from the market
 * assets' PortalEffect.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.battle.effect.PortalEffect;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1802A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1810A;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The market's portal (Event1802A, whose walk target is the portal's getWidth/getHeight) walked the walker
 * to the map's top-left corner; its Cancel now leaves the walker by the gate, free to walk, and no exit event starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalCancelTest {

    @Test
    public void marketPortalCancelLeavesTheWalkerByTheGate() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 1); // the portal's arrival: below the gate
        WalkingStage walker = GameContext.instance.walkingStage;
        // At most six short drags up; the loop stops once the use button shows, so he is not
        // pushed past the portal.
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.1);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the portal's use button
        assertEquals(Event1802A.class.getName(), EventParameter.instance.activeEventClassName);
        boolean cancelled = false;
        // Up to 300 frames of 0.1 s, until the event clears stageEvent; Cancel is tapped once, and
        // only after the first option's label is on screen.
        for (int i = 0; i < 300 && GameContext.instance.stageEvent != null; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (!cancelled && choices.options != null && game.label(choices.options[0]) != null) {
                // The Cancel actor is found by its index in options, so the dialog's order of
                // options does not matter.
                game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventS01.optionCancel)));
                cancelled = true;
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.1);
        }
        assertTrue(cancelled);
        PortalEffect portal = ((MarketStageAssets) GameContext.instance.stageAssets).guildLightLayout;
        assertEquals(portal.getGateX(), walker.x, 0.5f);
        assertEquals(portal.getGateY() + 30, walker.y, 0.5f); // Cancel's step back from the gate
        // Waits up to 5 s for the HUD's busy flag to clear before the drag.
        assertTrue(game.runUntil(() -> !GameContext.instance.stageHud.busy.get(), 5));
        float y = walker.y;
        TownExitTest.drag(game, 0, 90, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.y > y);
        // Cancel must start neither the exit event nor leave any stage event running.
        assertTrue(!Event1810A.class.getName().equals(EventParameter.instance.activeEventClassName));
        assertNull(GameContext.instance.stageEvent);
    }

    /** The walk to the gate goes from where the walker stands (along x, then y), never by the map's edges. */
    @Test
    public void marketPortalWalkStaysBetweenTheWalkerAndTheGate() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        // A 60-unit drag right puts him off the gate's x, so the walk must move along both axes.
        TownExitTest.drag(game, 60, 0, 0.15); // off the gate's x
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.1);
        }
        PortalEffect portal = ((MarketStageAssets) GameContext.instance.stageAssets).guildLightLayout;
        float x = walker.x, y = walker.y, gateX = portal.getGateX(), gateY = portal.getGateY();
        // He must start more than 10 past the gate on both axes for the box check below to mean
        // anything.
        assertTrue(x + "," + y, x > gateX + 10 && y > gateY + 10);
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 100 && (choices.options == null || game.label(choices.options[0]) == null); i++) {
            // A walk by the map's top-left corner would drop below gateX or gateY and fail here.
            assertTrue(walker.x + "," + walker.y, gateX <= walker.x && walker.x <= x && gateY <= walker.y && walker.y <= y);
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.1);
        }
        // Once the choices show he stands on the gate itself, not 30 below it as after Cancel.
        assertEquals(gateX, walker.x, 0.5f);
        assertEquals(gateY, walker.y, 0.5f);
    }
}
