package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.Event3701B;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.EventQuest00401;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The desert tavern's first visit (quest 97 at 0 and quest 3 at 13, as the desert town's arrival
 * s36 EventQuest00401 leaves them; s36 EventQuest00404 brings him in by the door, entry 0) plays s37 EventQuest00401
 * with the walker on the tavern's floor (the stage load left him at 0,0, in the wall), then its end leads on as its
 * needsTransition says: the blank stage's night at the camp (s00 EventQuest00403), the desert town at dawn by the
 * tavern's door (EventQuest00418, quest 97 to 1), where he walks free; the tavern's door then enters it plainly.
 */
@RunWith(RobolectricTestRunner.class)
public class DesertTavernFirstVisitTest {

    @Test
    public void theFirstVisitRunsToItsEndAndTheWalkerWalksOn() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true); // quest 4, under way
        EventParameter.instance.questStatusList.get(3).setQuestStage(13); // as s36 EventQuest00401 leaves them
        EventParameter.instance.questStatusList.get(97).setCompleted(true);
        EventParameter.instance.questStatusList.get(97).setStatus(0);
        StageParameter.instance.enterStage(StageType.DESERT_TAVERN);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> EventQuest00401.class.getName().equals(EventParameter.instance.activeEventClassName)
            && EventParameter.instance.activeEventCounterNew.get() >= 3, 60));

        // The scene's walker stands on the tavern's floor (below its top walls, left of x 720), not at 0,0.
        WalkingStage inside = GameContext.instance.walkingStage;
        assertTrue(inside.x + "," + inside.y, inside.x > 100 && inside.x < 720 && inside.y > 484);

        // Played by taps to the desert town at dawn, out of the tavern's door (EventQuest00418), free.
        for (int i = 0; i < 400 && !(GameContext.instance.stageAssets instanceof ZalnoBexStageAssets
                && EventParameter.instance.activeEventClassName == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        assertTrue(GameContext.instance.stageAssets instanceof ZalnoBexStageAssets);
        assertEquals(null, EventParameter.instance.activeEventClassName);
        assertEquals(1, EventParameter.instance.questStatusList.get(97).getQuestStage());
        assertTrue(EventParameter.instance.isDESERT_TOWNUnlocked);
        game.run(4);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(walker.isVisible() && !GameContext.instance.stageHud.busy.get());
        assertEquals(0f, GameContext.instance.stageHud.fadeOverlay.getAlpha(), 0.01f);
        float y = walker.y;
        TownExitTest.drag(game, 0, -90, 0.3);
        assertTrue(walker.y < y - 10);
        y = walker.y;
        TownExitTest.drag(game, 0, 90, 0.3);
        assertTrue(walker.y > y + 10);
        float x = walker.x;
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(walker.x > x + 10);
        x = walker.x;
        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x < x - 10);

        // Back in by the tavern's door (836..876, 1064..1088, faced up): its plain arrival, not the scene again.
        for (int i = 0; i < 20 && Math.abs(walker.x - 830) > 15; i++) {
            TownExitTest.drag(game, walker.x < 830 ? 90 : -90, 0, Math.abs(walker.x - 830) > 70 ? 0.3 : 0.1);
        }
        for (int i = 0; i < 40 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, walker.y > 1200 ? 0.3 : 0.1);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof DesertTavernStageAssets
            && Event3701B.class.getName().equals(EventParameter.instance.activeEventClassName), 30));
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null, 10));
    }
}
