package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.HaggleDialog;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203B;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.crunchybit.alchemica.R;
import entity.Entity;
import game.GameContext;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The open store closes once its patrons have come and gone (the day's summary, then the close). */
@RunWith(RobolectricTestRunner.class)
public class StoreCloseTest {

    @Test
    public void storeClosesWithTheDaysSummaryWhenThePatronsHaveComeAndGone() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE, 2);
        QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(true);
        for (int stand = 0, filled = 0; filled < 2; stand++) { // two stands of apples (any patron buys them, base price 500)
            if (StandType.getStandTypeByTileIndex(EventParameter.instance.storeLayout[stand]) != null) {
                EventParameter.instance.displayStandContent[stand] = new InventoryItem(InventoryType.ITEM_FD_Apple, 50);
                filled++;
            }
        }
        GameContext.instance.changeStage(StageType.STORE, 2); // in again: the stands show their goods
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 30));
        game.run(4);
        TimeSlot slot = GeneralParameter.current.getEffectiveTimeSlot();
        File save = new File(game.activity.getFilesDir(), SaveManager.getSaveFileName(GeneralParameter.current.activeSaveSlot));
        save.delete();
        StageActivitiesTest.talk(game, Event203A.class.getName(), Event203A.yesOptionText);
        HaggleDialog panel = GameContext.instance.stageHud.drawerPanel;
        // Each haggle as a player plays it: the first offer far above the price until the patron leaves, then one
        // at a fifth of it (accepted without a roll), then the others refused again; the text boxes tapped on.
        boolean refused = false;
        for (int i = 0; i < 900 && !(GameContext.instance.stageEvent instanceof Event203B); i++) {
            refused |= StageParameter.instance.haggleAcceptedStatus == 2;
            boolean sell = refused && StageParameter.instance.storeIncome == 0;
            if (panel.haggling && !sell && panel.spinner.getValue() < 10000) {
                game.tap((Entity) panel.spinner.upArrows[0]);
            } else if (panel.haggling && sell && panel.spinner.getValue() * 5 > panel.basePrice) {
                int d = 1;
                while (panel.spinner.digitValues[d] == 0) d++;
                game.tap((Entity) panel.spinner.downArrows[d - 1]);
            } else if (panel.haggling) {
                game.tap((Entity) panel.sellButton.sprite);
            } else if (GameContext.instance.stageEvent != null && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 460); // the text box, below the haggle panel's spinner arrows (their touch areas stay)
            }
            game.run(0.5);
        }
        assertTrue(refused);
        assertEquals(50, StageParameter.instance.storeHaggleSuccessCounter); // the one sale: 50 apples
        // The day's summary: the items sold and the income.
        String summary = String.format(GameHelper.getStringResource(R.string.event_s02_203B_dialog1B), 50, "s",
                EffectHelper.formatLong(StageParameter.instance.storeIncome));
        assertTrue(StageParameter.instance.storeIncome > 0);
        assertTrue(game.runUntil(() -> game.texts().contains(summary), 10));
        for (int i = 0; i < 40 && GameContext.instance.stageEvent instanceof Event203B; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 460);
            game.run(0.5);
        }
        // The store is closed: store mode off, the time slot moved on, the game saved, the store back without patrons.
        assertTrue(game.runUntil(() -> save.exists() && GameContext.instance.walkingStage != null
                && ((StoreStageAssets) GameContext.instance.stageAssets).patrons.isEmpty() && GameContext.instance.stageEvent == null, 20));
        assertEquals(Integer.MIN_VALUE, StageParameter.instance.storeModeStepsLeft);
        assertEquals(slot.getNext(), GeneralParameter.current.getEffectiveTimeSlot());
    }
}
