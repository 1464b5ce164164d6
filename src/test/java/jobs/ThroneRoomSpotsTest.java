package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.hotspot.HotSpot;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.LorraTraBridgeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3001A;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3004;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3005;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.EventQuest08901;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.LorraTraThroneStageAssets;
import entity.Entity;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The dream throne room (s30), entered from the bridge, has its spots: the walker talks to the idol, opens
 * the queen's menu from below her portrait, talks to each soldier and leaves by the door to the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneRoomSpotsTest {

    @Test
    public void arrivingFromTheBridgeTheWalkerUsesEachSpotAndLeaves() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DREAM_KINGDOM_BRIDGE, 2);
        for (int i = 0; i < 10 && !(GameContext.instance.stageAssets instanceof LorraTraThroneStageAssets); i++) {
            StageViewTest.drag(game, -90, 0, 0.3); // left, off the bridge (Event2902A)
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof LorraTraThroneStageAssets
                && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 30));
        use(game, EventQuest08901.class, null, -90); // the idol, at the queen's right
        use(game, Event3004.class, null, -90); // the queen, below her portrait
        use(game, Event3005.class, "left", -90);
        use(game, Event3005.class, null, -90);
        use(game, Event3001A.class, null, 90);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof LorraTraBridgeStageAssets
                && GameContext.instance.walkingStage != null, 30));
    }

    /**
     * Walks by the pad down to the open floor, across under the spot's middle, then up or down (dy) until the action
     * button offers it, presses it and plays the event out (Cancel in a menu).
     */
    private static void use(GameRun game, Class<?> event, String data, float dy) throws Exception {
        GameContext context = GameContext.instance;
        WalkingStage walker = context.walkingStage;
        HotSpot spot = context.getHotSpotList().stream().filter(h -> matches(h, event, data)).findFirst()
                .orElseThrow(() -> new AssertionError(event.getSimpleName() + " has no spot"));
        for (int i = 0; i < 40 && walker.y < 420; i++) {
            StageViewTest.drag(game, 0, 90, 0.1); // first back down to the floor below the idol and the soldiers
        }
        for (int i = 0; i < 40 && Math.abs((walker.getLeft() + walker.getRight()) / 2 - spot.x - spot.width / 2) > 8; i++) {
            StageViewTest.drag(game, (walker.getLeft() + walker.getRight()) / 2 < spot.x + spot.width / 2 ? 90 : -90, 0, 0.1);
        }
        for (int i = 0; i < 40 && !matches(context.buttonHotSpot, event, data); i++) {
            StageViewTest.drag(game, 0, dy, 0.1);
        }
        assertTrue(walker.x + "," + walker.y, matches(context.buttonHotSpot, event, data));
        game.tap(context.stageHud.mainPanelSprite);
        assertEquals(event.getName(), EventParameter.instance.activeEventClassName);
        for (int i = 0; i < 60 && context.stageEvent != null; i++) {
            ChoiceDialog choices = context.stageHud.dungeonPanel;
            int cancel = choices.options == null || game.label(choices.options[0]) == null ? -1
                    : java.util.Arrays.asList(choices.options).indexOf(Event3004.optionCancel);
            if (cancel >= 0 && ((Entity) choices.actors.get(cancel)).isVisible()) {
                game.tap((Entity) choices.actors.get(cancel)); // the row's hit area, hidden once chosen
            } else if (context.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
    }

    private static boolean matches(HotSpot spot, Class<?> event, String data) {
        return spot != null && spot.eventClassName.equals(event.getName()) && java.util.Objects.equals(data, spot.data);
    }
}
