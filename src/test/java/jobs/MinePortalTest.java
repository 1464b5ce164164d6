/*
 * Both tests start on the mine entrance stage at entry 0. They drag the stage walker toward the
 * first portal until the stage HUD's main panel shows, then tap it to start Event6102A. The first
 * answers the choice dialogs, Enter and then Yes, and taps the text box when the hotspot panel
 * asks for an advance, until the dungeon map shows. It then checks the fog badge and walks with
 * MineFogTest.walkUntil until one oil burns. The second holds the pad through the event and checks
 * that the walker stays at the gate and the HUD stays busy.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.effect.PortalEffect;
import app.inventory.EffectParams;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6102A;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.MineEntranceStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The mine entered from its entrance's portal (a class of its own: the dungeon's HUD and walker are statics). */
@RunWith(RobolectricTestRunner.class)
public class MinePortalTest {

    /**
     * The mine entrance's portal (Event6102A: Enter, Yes) in daytime with a lantern enters the mine, whose HUD
     * has its fog badge; the step into the portal ran on into the refusal (step 12) before.
     */
    @Test
    public void theMineIsEnteredFromItsEntrancePortal() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MINE_ENTRANCE, 0);
        EventParameter.instance.isDUNGEONFirstTime = false;
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_QT_MineLantern, 100, 1));
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_IN_LampOil, 100, 3));
        WalkingStage stageWalker = GameContext.instance.walkingStage;
        PortalEffect portal = ((MineEntranceStageAssets) GameContext.instance.stageAssets).portals[0];
        // From the citadel's road (entry 0) up to the mine's portal.
        for (int i = 0; i < 30 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            // Each drag goes up by 90, and also left by 90 only while the walker is more than 30
            // right of the gate. With the walker 50 right of it the offset is (-90, -90); with it
            // 10 right, (0, -90).
            TownExitTest.drag(game, stageWalker.x > portal.getGateX() + 30 ? -90 : 0, -90, 0.5);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the portal's use button
        assertEquals(Event6102A.class.getName(), EventParameter.instance.activeEventClassName);
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < 300 && game.scene() != DungeonMapScene.currentScene; i++) {
            // GameContext or its stage HUD can be null while the scene changes; no dialog is read
            // in that round.
            ChoiceDialog choices = GameContext.instance == null || GameContext.instance.stageHud == null ? null : GameContext.instance.stageHud.dungeonPanel;
            // A dialog is answered once its first option's label is on screen, and only if that
            // first option is not yet recorded, so a dialog still showing next round is not tapped
            // twice.
            if (choices != null && choices.options != null && game.label(choices.options[0]) != null && !chosen.contains(choices.options[0])) {
                // A dialog whose first option is Enter gets Enter; any other gets Yes.
                String option = choices.options[0].equals(Event6102A.enter) ? Event6102A.enter : Event6102A.yes;
                // The option's actor sits at the same index in actors as the option has in
                // options.
                game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(option)));
                chosen.add(choices.options[0]);
            } else if (choices != null && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.1);
        }
        // Exactly two dialogs were answered, the Enter one first.
        assertEquals(Arrays.asList(Event6102A.enter, Event6102A.yes), chosen);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && DungeonScene.instance.uiRoot != null, 20));
        assertSame(DungeonType.MINE, DungeonParameter.instance.currentDungeonType);
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.applyRepelEffect(new EffectParams(InventoryEffect.REPEL, 0, 500));
        // The badge starts at "3", for the three oils added before the walk.
        assertEquals("3", hud.mapOverlay.quantityLabel.getText().toString());
        // Past the fog count (20 steps): an oil burns and the badge counts it down.
        MineFogTest.walkUntil(game, walker, hud, () -> InventoryParameter.countItems(InventoryType.ITEM_IN_LampOil, Integer.MIN_VALUE, Integer.MIN_VALUE) < 3);
        // One oil burned: 3 became 2 in the inventory, and the badge text follows it.
        assertEquals(2, InventoryParameter.countItems(InventoryType.ITEM_IN_LampOil, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertEquals("2", hud.mapOverlay.quantityLabel.getText().toString());
    }

    /** The pad held through the portal's line-up walk (Event6102A steps 1-2) and its lines moves nothing. */
    @Test
    public void thePadMovesNothingDuringThePortalsEvent() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MINE_ENTRANCE, 0);
        WalkingStage stageWalker = GameContext.instance.walkingStage;
        PortalEffect portal = ((MineEntranceStageAssets) GameContext.instance.stageAssets).portals[0];
        for (int i = 0; i < 30 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, stageWalker.x > portal.getGateX() + 30 ? -90 : 0, -90, 0.5);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the portal's use button
        // The pad is the stage HUD camera wrapper's primary control; it is pressed at its centre,
        // then moved 90 right and 90 down.
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(pad, pad.getWidth() / 2, pad.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + 90, centre[1] + 90); // held down-right through the walk
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        // Up to 100 rounds of 0.1, advancing text, until the dialog has options and the Enter
        // label shows.
        for (int i = 0; i < 100 && !(choices.options != null && game.label(Event6102A.enter) != null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400); // the text box
            game.run(0.1);
        }
        // The pad is released only once the Enter choice is up, so it was held through the whole
        // walk and the lines.
        game.touch(TouchEvent.ACTION_UP, centre[0] + 90, centre[1] + 90);
        assertTrue(game.label(Event6102A.enter) != null);
        // The walker must be at the gate within 0.5 on both axes, with no drift from the held pad.
        assertEquals(portal.getGateX(), stageWalker.x, 0.5f);
        assertEquals(portal.getGateY(), stageWalker.y, 0.5f);
        // A second drag, down-left this time, while the Enter/Cancel dialog is up must leave the
        // position unchanged too.
        TownExitTest.drag(game, -90, 90, 1); // and at the Enter/Cancel
        assertEquals(portal.getGateX(), stageWalker.x, 0.5f);
        assertEquals(portal.getGateY(), stageWalker.y, 0.5f);
        // The HUD's busy flag stays set while the choice is open.
        assertTrue(GameContext.instance.stageHud.busy.get());
    }
}
