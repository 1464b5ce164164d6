package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.music.Music;
import app.stage.WalkingStage;
import app.stage.handlers.TowerClearingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00505;
import entity.Entity;
import java.util.Arrays;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/**
 * The tower clearing (s62, quest 5 at 52, door one open), saved at an entry and loaded by the title's Load.
 * By entry 1 (Event6201B) the walker kept the tile 19,4 its placeFacing names (off the 18-column map), so left and
 * down drags moved him 0 px; by entry 2 the cloak's arrival (TaggedCallback 15) never moved the event on. Now each
 * arrival ends with the walker shown on the tile where he stands, and he walks to the crystal fox's spot. By
 * the cloak's use button, Travel, its departure (TaggedCallback 14) did nothing: Event6202A held at step 5 for good.
 * The fox's scene stops the orb's sound.
 */
@RunWith(RobolectricTestRunner.class)
public class TowerClearingArrivalTest {

    @Test
    public void byTheLowerEntryHeWalksToTheFox() throws Exception {
        toTheFox(arrive(1));
    }

    /**
     * The fox's scene (EventQuest00505) sounds the absorb orb at step 7 and at step 9 turns the orb
     * off and stops its loop (absorbSound.stop()); its former short alias l() made a new player instead, and the orb sounded on.
     */
    @Test
    public void theOrbsSoundStopsWithTheOrb() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun run = arrive(1);
        toTheFox(run);
        TowerClearingStage layer = (TowerClearingStage) GameContext.instance.stageAssets.mapLayer;
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        Music[] orb = {null};
        // His line tapped on, the fight's question answered Okay, the door and the voices tapped on to step 9.
        for (int i = 0; i < 200 && EventParameter.instance.activeEventCounterNew.get() < 9; i++) {
            if (choices.options != null && run.label(choices.options[0]) != null) {
                Entity okay = (Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventQuest00505.optionOkay));
                float[] p = run.screenPoint(okay, okay.getWidth() / 2, okay.getHeight() / 2);
                if (p[0] >= 0 && p[0] < 800 && p[1] >= 0 && p[1] < 480) run.tap(okay); // once it has slid in
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400);
            }
            run.run(0.25);
            if (layer.absorbSound.isPlaying()) orb[0] = layer.absorbSound.music;
        }
        assertTrue(orb[0] != null); // step 7's sound played
        assertTrue(run.runUntil(() -> !orb[0].isPlaying() && !layer.absorbSound.isPlaying(), 3));
    }

    /** From entry 1 to the crystal fox's spot, and its use button: the fox's scene starts. */
    private static void toTheFox(GameRun run) throws Exception {
        // Up the right-hand aisle, round the office chairs, down the inner aisle, left along the joining rows.
        walk(run, false, 590);
        walk(run, true, 1300);
        walk(run, false, 640); // stops where the tiles end (row 7 is no floor there)
        walk(run, true, 965);
        walk(run, false, 1240);
        walk(run, true, 400);
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, 0, -90, 0.05);
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00505.class.getName(), EventParameter.instance.activeEventClassName);
    }

    @Test
    public void byTheCloakHeStepsOutShown() throws Exception {
        GameRun run = arrive(2);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(walker.isVisible());
        float y = walker.y;
        TownExitTest.drag(run, 0, 90, 0.1);
        assertTrue(walker.y + " from " + y, walker.y > y + 30);
    }

    @Test
    public void byTheCloaksTravelHeReachesTheTowerEntrance() throws Exception {
        GameRun run = arrive(1);
        // Up the right-hand aisle onto the cloak, left along it, then a step down: its use button.
        walk(run, false, 590);
        walk(run, true, 1349);
        walk(run, false, 450);
        for (int i = 0; i < 8 && GameContext.instance.buttonHotSpot == null; i++) {
            TownExitTest.drag(run, -90, 0, 0.05);
            TownExitTest.drag(run, 0, 90, 0.05);
        }
        assertTrue(GameContext.instance.stageHud.mainPanelSprite.isVisible());
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(Event6202A.class.getName(), EventParameter.instance.activeEventClassName);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 200 && (choices.options == null || run.label(choices.options[0]) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.1);
        }
        run.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event6202A.travelOptionText)));
        // The cloak's departure (TaggedCallback 14) takes him on to the tower entrance's entry 3, and its arrival ends.
        boolean arrived = run.runUntil(() -> StageParameter.instance.stageToLoad == StageType.TOWER_ENTRANCE
                && GameContext.instance.walkingStage != null && EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 60);
        assertTrue(EventParameter.instance.activeEventClassName + " step " + EventParameter.instance.activeEventCounterNew.get(), arrived);
        assertEquals(3, StageParameter.instance.stageEntryPoint);
        run.run(3); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(walker.isVisible());
        float y = walker.y;
        TownExitTest.drag(run, 0, 90, 0.3);
        assertTrue(walker.y + " from " + y, walker.y > y + 10);
    }

    /** Saved at the clearing's entry, loaded by the title's Load; waits for the arrival to end and checks his tile. */
    private static GameRun arrive(int entry) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(52);
        QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
        StageParameter.instance.enterStage(StageType.TOWER_CLEARING);
        StageParameter.instance.stageEntryPoint = entry;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName != null, 60));
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 20));
        run.run(3); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;
        assertEquals(Math.round(walker.x / 96), walker.tileX);
        assertEquals(Math.round((walker.y + 20) / 96), walker.tileY);
        return run;
    }

    /** Drags along one axis toward the walker's x or y, until near it or stopped. */
    static void walk(GameRun run, boolean alongX, float target) throws Exception {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 12; i++) {
            float at = alongX ? walker.x : walker.y;
            float d = target - at;
            if (Math.abs(d) <= 20) return;
            double hold = Math.max(0.05, Math.min(2.0, Math.abs(d) / 120.0 - 0.4));
            TownExitTest.drag(run, alongX ? Math.signum(d) * 90 : 0, alongX ? 0 : Math.signum(d) * 90, hold);
            if ((alongX ? walker.x : walker.y) == at) return;
        }
    }
}
