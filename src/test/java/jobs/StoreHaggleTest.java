package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryScene;
import app.stage.StageScene;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.EventS02;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.beyondcode.brinolin.event.EventS03C;
import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1304A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1801A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408C;
import entity.Entity;
import game.GameContext;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The stage activities: events a player starts on a running stage by talking or using a spot. */
/** The open store brings a patron to haggle (a class of its own: the game's statics from other tests would stay in its JVM). */
@RunWith(RobolectricTestRunner.class)
public class StoreHaggleTest {

    @Test
    public void openStoreBringsAPatronToHaggle() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE, 2);
        QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(true);
        int stand = 0; // a display spot of the store's layout that holds a stand
        while (com.torrono.beyondcode.brinolin.stage.s02_store.StandType.getStandTypeByTileIndex(EventParameter.instance.storeLayout[stand]) == null) stand++;
        EventParameter.instance.displayStandContent[stand] = new com.torrono.beyondcode.brinolin.inventory.InventoryItem(
                com.torrono.beyondcode.brinolin.inventory.InventoryType.ITEM_FD_Apple, 50); // any patron buys it (base price 500)
        StageActivitiesTest.talk(game, Event203A.class.getName(), Event203A.yesOptionText); // Event203A opens with goods on display
        com.torrono.beyondcode.brinolin.common.HaggleDialog panel = GameContext.instance.stageHud.drawerPanel;
        assertTrue(game.runUntil(() -> panel.haggling, 30)); // the haggle dialog (the store retries every 3 s)
        assertTrue(StageParameter.instance.haggleActive);
        assertEquals(stand, StageParameter.instance.haggleDisplayStandContent);
        long gold = GeneralParameter.current.getGoldAmount();
        // Only a first or lowered offer is judged (the patron's roll); at a fifth of the base price every patron
        // accepts without a roll (chance > 0.8). The spinner's down arrows lower it; a patron who leaves (text box
        // taps end Event205) is followed by the next haggle, where the lowered offer is made again.
        for (int i = 0; i < 120 && StageParameter.instance.storeIncome == 0; i++) {
            if (panel.haggling && panel.spinner.getValue() * 5 > panel.basePrice) {
                int d = 1;
                while (panel.spinner.digitValues[d] == 0) d++; // the leading digit: 500, 400 ... 100
                game.tap((Entity) panel.spinner.downArrows[d - 1]);
            } else if (panel.haggling) {
                game.tap((Entity) panel.sellButton.sprite); // SELL at the shown price
            } else if (GameContext.instance.stageEvent != null && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        assertTrue(StageParameter.instance.storeIncome > 0); // the offered price was accepted
        assertEquals(gold + StageParameter.instance.storeIncome, GeneralParameter.current.getGoldAmount());
    }
}
