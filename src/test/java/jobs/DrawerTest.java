/*
 * Drives the drawer's screens the way a player reaches them: each test sets up a stage through
 * StageActivitiesTest.onStage, adjusts EventParameter state, starts the stage event that opens a
 * drawer, and uses play to tap through its text and pick options until drawerReady holds. Inside
 * the drawer it taps tabs, slots and buttons, then leaves by the return button. play then runs the
 * event to its end, and the test checks what the event wrote back (floor type, gold, items,
 * vendorStatus). wifeBuildDrawer holds the lodge setup that decorBuildByTheLodgeWife builds on.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.tabs.DecorChangeScreenType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event207;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import entity.Entity;
import game.GameContext;
import hud.HudScene;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The drawer's screens opened by the stage events that open them (decor change/build, the attire merchant, dolls). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** Plays the running stage event as a player (taps the text box on, picks the given options) until the condition holds. */
    static boolean play(GameRun game, BooleanSupplier until, String... options) throws Exception {
        // Index into options: the wanted options are taken strictly in order, and one counts as
        // chosen only once it has been tapped.
        int chosen = 0;
        // At most 80 rounds of half a second, about 40 seconds of game time. The condition is
        // checked before each action, so play returns as soon as it holds.
        for (int i = 0; i < 80; i++) {
            if (until.getAsBoolean()) {
                return true;
            }
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            // A choice counts as showing only when its first option's label is on screen, not
            // merely when options is non-null.
            boolean choosing = choices.options != null && game.label(choices.options[0]) != null;
            // If the next wanted option is not among the current choices, indexOf gives -1 and
            // nothing is tapped. For example, with options "a","b" and a dialog offering only "b",
            // the dialog is left open and the loop keeps waiting.
            int at = choosing && chosen < options.length ? Arrays.asList(choices.options).indexOf(options[chosen]) : -1;
            if (at >= 0) {
                // actors runs parallel to options, so the same index finds the option's tappable
                // entity.
                game.tap((Entity) choices.actors.get(at));
                chosen++;
            } else if (!choosing && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                // The text box is tapped only while no choice shows, and only once its continue
                // arrow asks for it.
                game.tap(400, 400);
            }
            // Half a second of game time between actions, so the tap can take effect before the
            // next look.
            game.run(0.5);
        }
        // One last check after the rounds run out; false means the condition never held.
        return until.getAsBoolean();
    }

    /**
     * The drawer counts as ready when the HUD scene is current and the drawer's busy flag is
     * clear. That flag is set as soon as a purchase starts, as
     * attireBuyRefusedGivesTheMerchantBack checks.
     */
    static boolean drawerReady(GameRun game) {
        return game.scene() == HudScene.instance && !DrawerScene.instance.drawer.busy.get();
    }

    @Test
    public void decorChangeFromTheStoreFamiliar() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE, 2);
        // A floor the lumberjack has built: with five decors the familiar offers the decor change.
        EventParameter.instance.decorTypeUnlocked.add(StandType.FLOOR_RATTAN);
        // The rattan floor is made both unlocked and available before the familiar's event runs.
        StandType.FLOOR_RATTAN.setAvailable();
        // Starts the familiar's event directly instead of walking the walker to it.
        GameContext.instance.startEvent(1, Event207.class.getName(), null);
        assertTrue(play(game, () -> drawerReady(game), Event207.optionDecorChange));
        DrawerController drawer = DrawerScene.instance.drawer;
        // The tabs array is indexed by the screen type's ordinal.
        game.tap(drawer.decorChangeScreen.decorTabs[DecorChangeScreenType.FLOOR.ordinal()].touchControl);
        // The tab switch is not immediate, so the test waits for the drawer to settle on the floor
        // screen.
        assertTrue(game.runUntil(() -> drawerReady(game) && DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.FLOOR, 10));
        // The slot index is taken as the floor's position in decorTypeList; the test relies on
        // slots following that list's order.
        int index = Arrays.asList(DrawerParameter.instance.decorTypeList).indexOf(StandType.FLOOR_RATTAN);
        game.tap(((app.grid.GridSlot) DrawerScene.instance.decorChangeScreen.slots.get(index)).sprite);
        // The change button only sets nextFloorType. currFloorType changes later, after the
        // event's Yes back on the stage.
        game.tap(drawer.decorChangeScreen.changeButton.sprite);
        assertSame(StandType.FLOOR_RATTAN, EventParameter.instance.nextFloorType);
        // Returning hands control back to Event207, which then asks for confirmation with
        // optionYes.
        game.tap(drawer.returnButton);
        assertTrue(play(game, () -> GameContext.instance.stageEvent == null, Event207.optionYes));
        assertSame(StandType.FLOOR_RATTAN, EventParameter.instance.currFloorType);
    }

    @Test
    public void decorChangeEndsOnTheStoreFadedIn() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE, 2, true);
        EventParameter.instance.decorTypeUnlocked.add(StandType.FLOOR_RATTAN);
        StandType.FLOOR_RATTAN.setAvailable();
        // The old assets object is kept so that an identity comparison can show the store was
        // loaded again.
        Object before = GameContext.instance.stageAssets;
        GameContext.instance.startEvent(1, Event207.class.getName(), null);
        assertTrue(play(game, () -> drawerReady(game), Event207.optionDecorChange));
        DrawerController drawer = DrawerScene.instance.drawer;
        game.tap(drawer.decorChangeScreen.decorTabs[DecorChangeScreenType.FLOOR.ordinal()].touchControl);
        assertTrue(game.runUntil(() -> drawerReady(game) && DrawerParameter.instance.activeDecorChangeScreenType == DecorChangeScreenType.FLOOR, 10));
        game.tap(((app.grid.GridSlot) DrawerScene.instance.decorChangeScreen.slots.get(Arrays.asList(DrawerParameter.instance.decorTypeList).indexOf(StandType.FLOOR_RATTAN))).sprite);
        game.tap(drawer.decorChangeScreen.changeButton.sprite);
        game.tap(drawer.returnButton);
        // The store is entered again at entry 3: Event207 fades it in (25, 26) and ends.
        assertTrue(play(game, () -> GameContext.instance.stageAssets != before && GameContext.instance.stageEvent == null, Event207.optionYes));
        com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets store = (com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets) GameContext.instance.stageAssets;
        assertTrue(store.cabinetSecondTexture != null && store.cabinetSecondTexture.isVisible()); // the rattan floor
        app.stage.StageHud hud = GameContext.instance.stageHud;
        // Passes if the fade overlay is hidden or fully transparent; the message carries the alpha
        // for a failure.
        assertTrue(hud.fadeOverlay.getAlpha() + "", !hud.fadeOverlay.isVisible() || hud.fadeOverlay.getAlpha() == 0);
        game.run(1); // the last text box closes
        float y = GameContext.instance.walkingStage.y;
        // A drag with positive y moves the walker down, so y must grow if he is no longer held.
        TownExitTest.drag(game, 0, 90, 0.5); // the walker is free: a drag down moves him
        assertTrue(GameContext.instance.walkingStage.y > y);
    }

    /** Opens the wife's decor build drawer at the lodge (Event1203's new counter type), with a carpet she can make. */
    static GameRun wifeBuildDrawer() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.LODGE, 1);
        // Later in the game: the lumberjack's family settled at the lodge (quest 90 done); by day the wife stands there.
        com.torrono.beyondcode.brinolin.event.QuestStatus family = EventParameter.instance.questStatusList.get(90);
        // Marks quest 90 active and then finished, the state the lodge's wife depends on.
        family.setActive(true);
        family.finish(false);
        // Daytime, the slot in which the wife stands at the lodge.
        com.torrono.beyondcode.brinolin.save.GeneralParameter.current.advanceToTimeSlot(com.torrono.beyondcode.brinolin.common.TimeSlot.DAYTIME);
        Object before = GameContext.instance.stageAssets;
        // Loads the lodge again so the quest and the time slot take effect. The wait compares
        // assets identity, because the walker alone may already be present.
        GameContext.instance.changeStage(StageType.LODGE, 1); // the lodge again, as its door enters it
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets != before && GameContext.instance.walkingStage != null, 30));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && ((com.torrono.beyondcode.brinolin.stage.s12_lodge.LodgeStageAssets) GameContext.instance.stageAssets).wifeActor != null, 30));
        game.run(4); // the location notice closes
        // The carpet must be unlocked before the event opens the build drawer. The later test
        // expects slot 0 to be this carpet.
        EventParameter.instance.decorTypeUnlocked.add(StandType.CARPET_LEAF);
        GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1203.class.getName(), "lodge");
        assertTrue(play(game, () -> drawerReady(game), com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1203.optionNewCounterType));
        assertSame(DrawerParameter.DrawerScreenType.DECOR_BUILD, DrawerParameter.instance.activeDrawerScreenType);
        game.tap(((app.grid.GridSlot) DrawerScene.instance.decorBuildScreen.slots.get(0)).sprite);
        // The build button turns to the BUILD type once a slot is chosen, so the test waits for
        // that before returning.
        assertTrue(game.runUntil(() -> DrawerScene.instance.drawer.decorBuildScreen.buildButton.buttonType == com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.BUILD, 5));
        return game;
    }

    @Test
    public void decorBuildByTheLodgeWife() throws Exception {
        GameRun game = wifeBuildDrawer();
        DrawerController drawer = DrawerScene.instance.drawer;
        // The carpet's requirements: price[0] is the gold (35000, per the later assert), and the
        // rest are the materials.
        com.torrono.beyondcode.brinolin.inventory.InventoryItem[] price = StandType.CARPET_LEAF.getRequirementInventoryItemList();
        game.tap(drawer.decorBuildScreen.buildButton.sprite); // a new game's gold is short of the carpet's 35000: refused
        assertEquals(null, DrawerParameter.instance.selectedStandType);
        // Adds only the gold requirement, so the next tap is refused for lack of materials.
        com.torrono.beyondcode.brinolin.inventory.InventoryParameter.addItem(new com.torrono.beyondcode.brinolin.inventory.InventoryItem(price[0]));
        game.tap(drawer.decorBuildScreen.buildButton.sprite); // the gold, but no silk cloth nor popper fruit: refused
        assertEquals(null, DrawerParameter.instance.selectedStandType);
        // A refused build leaves the drawer open, so the HUD scene is still current.
        assertSame(HudScene.instance, game.scene());
        // Starts at 1 because the gold at 0 was already added.
        for (int i = 1; i < price.length; i++) {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.addItem(new com.torrono.beyondcode.brinolin.inventory.InventoryItem(price[i]));
        }
        // Gold is read after every requirement was added, so the expected drop is exactly the
        // carpet's 35000.
        long gold = com.torrono.beyondcode.brinolin.save.GeneralParameter.current.getGoldAmount();
        game.tap(drawer.decorBuildScreen.buildButton.sprite);
        // selectedStandType stays null after each refusal and is set only by an accepted build.
        assertSame(StandType.CARPET_LEAF, DrawerParameter.instance.selectedStandType);
        // Back on the lodge the wife takes the price and starts the carpet.
        assertTrue(play(game, () -> GameContext.instance.stageEvent == null));
        assertSame(StandType.CARPET_LEAF, EventParameter.instance.standTypeWIFEInProgress);
        assertEquals(gold - 35000, com.torrono.beyondcode.brinolin.save.GeneralParameter.current.getGoldAmount());
        // Exactly the required amount of price[1] was added, so a count of 0 shows the wife took
        // it.
        assertEquals(0, com.torrono.beyondcode.brinolin.inventory.InventoryParameter.countItems(price[1].getInventoryType(), 0, 0));
    }

    @Test
    public void attireMerchantListsWhatIsNotOwned() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE_ATTIRE, 1, true);
        // The blue outfit bought before (a purchase's order token kept in the preferences).
        com.torrono.beyondcode.brinolin.save.SaveManager.setAttireUnlocked("00000000-0000-0000-0000-000000000005", com.torrono.beyondcode.brinolin.drawer.AttireType.WORKER_BLUE);
        String buy = com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902.OPTION_BUY;
        GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902.class.getName(), "store_attire");
        assertTrue(play(game, () -> drawerReady(game), buy));
        assertSame(DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE, DrawerParameter.instance.activeDrawerScreenType);
        // getDrawerItemList gives the attires the merchant offers on the open screen.
        java.util.List<com.torrono.beyondcode.brinolin.drawer.AttireType> sold = DrawerParameter.instance.getDrawerItemList();
        assertTrue(!sold.contains(com.torrono.beyondcode.brinolin.drawer.AttireType.WORKER_BLUE) && sold.contains(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS));
        int index = sold.indexOf(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS);
        // The index is found first; the slots appear only after the screen builds them, so the
        // test waits until the list is long enough to hold that index.
        assertTrue(game.runUntil(() -> DrawerScene.instance.attireScreen.slots != null && DrawerScene.instance.attireScreen.slots.size() > index, 5));
        game.tap(((com.torrono.beyondcode.brinolin.drawer.AttireSlot) DrawerScene.instance.attireScreen.slots.get(index)).slotSprite);
        app.doll.ui.AttireDialog dialog = DrawerScene.instance.drawer.attireScreen;
        assertTrue(game.runUntil(() -> dialog.primaryButton.buttonType == com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.BUY
                && !DrawerScene.instance.drawer.busy.get(), 5));
        // The purchase stand-in answers unpaid: no price, nothing bought; leaving, the merchant gets 'b' (no purchase).
        assertTrue(game.texts().contains("dialog_purchase_error_price") || InventoryTest.texts(DrawerScene.instance.drawer.overlay).contains("dialog_purchase_error_price"));
        game.tap(DrawerScene.instance.drawer.returnButton);
        assertTrue(play(game, () -> GameContext.instance.stageEvent == null));
        // vendorStatus 'b' is the value the merchant gets when nothing was bought.
        assertEquals('b', com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.vendorStatus);
        assertTrue(!com.torrono.beyondcode.brinolin.save.GeneralParameter.current.unlockedAttireTypes.contains(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS));
    }

    @Test
    public void attireSlotChosenByAFinger() throws Exception {
        // The attire store as a saved game's load enters it: the load (MainMenuScene.loadGame) loads the slots' sheet.
        GameRun game = StageActivitiesTest.onStage(StageType.STORE_ATTIRE, 1, true);
        GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902.class.getName(), "store_attire");
        assertTrue(play(game, () -> drawerReady(game), com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902.OPTION_BUY));
        assertEquals(0, DrawerParameter.instance.highlightedAttireSlotIndex); // the merchant opens on the first slot
        // A finger on the second slot's tile, off its middle, chooses it.
        Entity second = ((com.torrono.beyondcode.brinolin.drawer.AttireSlot) DrawerScene.instance.attireScreen.slots.get(1)).slotSprite;
        // The point is a quarter of the width and three quarters of the height into the sprite.
        // For a 100 by 100 tile that is (25, 75), well off its centre at (50, 50).
        float[] point = game.screenPoint(second, second.getWidth() / 4, second.getHeight() * 3 / 4);
        game.tap(point[0], point[1]);
        assertTrue(game.runUntil(() -> DrawerParameter.instance.highlightedAttireSlotIndex == 1 && drawerReady(game), 5));
    }

    @Test
    public void dollChosenInTheDrawerGoesIntoTheSack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.CLEARING, 3);
        com.torrono.beyondcode.brinolin.doll.DollParameter dolls = com.torrono.beyondcode.brinolin.doll.DollParameter.instance;
        com.torrono.beyondcode.brinolin.doll.DollType fool = com.torrono.beyondcode.brinolin.doll.DollType.THE_FOOL;
        com.torrono.beyondcode.brinolin.doll.DollType magician = com.torrono.beyondcode.brinolin.doll.DollType.THE_MAGICIAN;
        // With true the fool becomes the active doll, as the next assert checks. The magician,
        // unlocked with false, stays inactive.
        dolls.unlockDoll(fool, true);
        dolls.unlockDoll(magician, false);
        assertSame(fool, dolls.getActiveDoll());
        // The drawer a stage opens with its dolls tab (StageHud.openDrawer(STAGE_OPENDRAWER); the home event that calls
        // it is lost from the tree, and its return advances that event: the test ends in the drawer).
        GameContext.instance.stageHud.openDrawer(DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER);
        assertTrue(game.runUntil(() -> drawerReady(game), 10));
        // Taps the top icon whose screen type is DOLLS. If none has it, nothing is tapped and the
        // following wait fails.
        for (com.torrono.beyondcode.brinolin.drawer.DrawerTopIcon icon : DrawerScene.instance.drawer.topIcons) {
            if (icon.screenType == DrawerParameter.DrawerScreenType.DOLLS) {
                game.tap(icon.icon);
            }
        }
        assertTrue(game.runUntil(() -> drawerReady(game) && DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.DOLLS, 10));
        // The second doll slot is expected to hold the magician, as the next assert checks.
        game.tap(DrawerScene.instance.dollScreen.dollSlots.get(1).dollSprite);
        assertSame(magician, DrawerParameter.instance.highlightedDollType);
        // Equipping swaps which doll is active. The item counts show the sack then holds the
        // magician and no longer the fool.
        game.tap(DrawerScene.instance.drawer.dollsScreen.equipButton.sprite);
        assertSame(magician, dolls.getActiveDoll());
        assertEquals(1, com.torrono.beyondcode.brinolin.inventory.InventoryParameter.countItems(magician.getInventoryType(), 0, 0));
        assertEquals(0, com.torrono.beyondcode.brinolin.inventory.InventoryParameter.countItems(fool.getInventoryType(), 0, 0));
    }

    @Test
    public void attireBuyRefusedGivesTheMerchantBack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE_ATTIRE, 1, true);
        GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902.class.getName(), "store_attire");
        assertTrue(play(game, () -> drawerReady(game), com.torrono.beyondcode.brinolin.stage.s49_store_attire.Event4902.OPTION_BUY));
        // Every attire the merchant sells is a store product (no gold price): the purchase stand-in has no package for it.
        int index = DrawerParameter.instance.getDrawerItemList().indexOf(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS);
        assertTrue(game.runUntil(() -> DrawerScene.instance.attireScreen.slots != null && DrawerScene.instance.attireScreen.slots.size() > index, 5));
        game.tap(((com.torrono.beyondcode.brinolin.drawer.AttireSlot) DrawerScene.instance.attireScreen.slots.get(index)).slotSprite);
        app.doll.ui.AttireDialog dialog = DrawerScene.instance.drawer.attireScreen;
        assertTrue(game.runUntil(() -> dialog.primaryButton.buttonType == com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.BUY && drawerReady(game), 5));
        game.tap(dialog.primaryButton.sprite);
        // Checked right after the tap, with no frames run, so the busy flag must be set by the tap
        // itself.
        assertTrue(DrawerScene.instance.drawer.busy.get()); // the drawer fades to black and the purchase starts
        // Refused: the drawer fades back to the merchant screen, usable, and nothing is owned.
        assertTrue(game.runUntil(() -> drawerReady(game), 10));
        assertSame(DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE, DrawerParameter.instance.activeDrawerScreenType);
        assertTrue(DrawerParameter.instance.getDrawerItemList().contains(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS));
        // Nothing may be owned: neither the saved preference record nor the current game's
        // unlocked set may hold the premium attire.
        assertTrue(com.torrono.beyondcode.brinolin.save.SaveManager.getAttireUnlocked(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS) == null
                && !com.torrono.beyondcode.brinolin.save.GeneralParameter.current.unlockedAttireTypes.contains(com.torrono.beyondcode.brinolin.drawer.AttireType.PREMIUM_NO_ADS));
        // After the refusal the return button must still leave the drawer and hand back to the
        // merchant's event.
        game.tap(DrawerScene.instance.drawer.returnButton); // the return button answers again
        assertTrue(play(game, () -> GameContext.instance.stageEvent == null));
        // The merchant again gets 'b', as when leaving without trying to buy.
        assertEquals('b', com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.vendorStatus);
    }
}
