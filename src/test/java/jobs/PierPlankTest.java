package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The pier with its planks broken (quest 3 at 14, quest 94 at 2), loaded by the title's Load at entry 0.
 * After the arrival event (EventQuest00402) the walker walks the pier (his first step threw ClassCastException:
 * the planks' blockers were in the hot-spot list); broken plank 0 stops him, the use button there starts
 * EventQuest00401 for that plank, and once mended the plank lets him by.
 */
@RunWith(RobolectricTestRunner.class)
public class PierPlankTest {

    /** The pier loaded as above, its arrival event played out: the walker stands at 752,270. */
    static GameRun onPier() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setStage(14);
        EventParameter.instance.questStatusList.get(94).setActive(true);
        EventParameter.instance.questStatusList.get(94).setStage(2);
        StageParameter.instance.enterStage(StageType.PIER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_QT_PierPlank, 1));
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));

        // The app started again; the title's Load.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible() && !MainMenuScene.instance.mainPanel.loadButton.disabled, 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof PierStageAssets
                && EventQuest00402.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        TownExitTest.playOn(run);
        return run;
    }

    @Test
    public void aBrokenPlankStopsTheWalkerAndIsUsed() throws Exception {
        GameRun run = onPier();

        // Plank 0 (its blocker x 776..844, y 368..456) lies under him: a drag down leaves him where he stands.
        WalkingStage walker = GameContext.instance.walkingStage;
        assertEquals(752f, walker.x, 0.5f);
        assertEquals(270f, walker.y, 0.5f);
        TownExitTest.drag(run, 0, 90, 0.3);
        assertEquals(270f, walker.y, 0.5f);
        // Facing it from its middle (the strip lies along the plank, not past its right end), the use button
        // shows and starts EventQuest00401 for plank 0.
        TownExitTest.drag(run, 0, 90, 0);
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(run.runUntil(() -> GameContext.instance.stageEvent instanceof EventQuest00401
                && ((EventQuest00401) GameContext.instance.stageEvent).m_selectedPlank == 0, 5));
        // Its approach walk (step 1) ends beside the plank: centred on it, his box just above its top (368).
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() > 1, 10));
        assertTrue(walker.x + "," + walker.y, Math.abs(walker.x - 768f) < 1 && Math.abs(walker.y - 252f) < 1);

        // With the plank the quest asks for in the sack, he mends it; the mended plank no longer stops him.
        TownExitTest.playOn(run);
        assertTrue(EventParameter.instance.pierWoodPlankStatus[0]);
        for (int i = 0; i < 10 && walker.x < 748; i++) {
            TownExitTest.drag(run, 90, 0, 0.1);
        }
        for (int i = 0; i < 3; i++) {
            TownExitTest.drag(run, 0, 90, 0.3);
        }
        assertTrue(walker.x + "," + walker.y, walker.x < 776 && walker.y > 300);
    }
}
