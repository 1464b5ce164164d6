package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventD01;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.HomesteadStageAssets;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.TowerEntranceStageAssets;
import input.TouchEvent;
import java.util.function.BooleanSupplier;
import app.mainmenu.MainMenuScene;
import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.CitadelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import entity.Entity;
import app.music.TrackRegistry;
import app.text.GameHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.EventQuest00504;
import game.GameContext;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/** The quest music of quest 5 on a stage, around the stage's own track. */
@RunWith(RobolectricTestRunner.class)
public class QuestMusicStageTest {

    /**
     * The citadel's scene (s57 EventQuest00504, quest 5 at 20) pauses the stage's track for the quest music
     * (GuardCallback.setSuspended), which the tower entrance made on the arrival; with no dungeon entered yet in the run
     * it threw on the dungeon's music, and the scene held with no music at all.
     */
    @Test
    public void theCitadelsSceneSwapsTheStageTrackForTheQuestMusic() throws Exception {
        citadelsScene();
    }

    private static GameRun citadelsScene() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setStage(20);
        // Loaded at the tower entrance: its arrival makes the quest's music (malicious.ogg).
        StageParameter.instance.enterStage(StageType.TOWER_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null, 30));
        assertEquals("music/malicious.ogg", ((MusicTrack) GuardCallback.questMusic.target).assetPath);
        // On to the citadel, as its doors take him (a return to the title lets the quest music go): its scene starts on
        // the arrival.
        GameContext.instance.changeStage(StageType.CITADEL, 0);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof EventQuest00504, 30));
        MusicTrack stageTrack = GameContext.instance.stageHud.stageTrack;
        assertEquals("music/oppressive_gloom.ogg", stageTrack.assetPath);
        assertTrue(game.runUntil(stageTrack::isPlaying, 5));
        for (int i = 0; i < 100 && GameContext.instance.stageEvent != null; i++) {
            game.tap(400, 400).run(0.4);
        }
        // The scene ends (quest 5 at 21) with the quest music playing in place of the stage's track.
        assertNull(GameContext.instance.stageEvent);
        assertEquals(21, EventParameter.instance.questStatusList.get(4).getQuestStage());
        MusicTrack questMusic = (MusicTrack) GuardCallback.questMusic.target;
        assertTrue(questMusic.isPlaying());
        assertFalse(stageTrack.isPlaying());
        return game;
    }

    /**
     * Back to the title right after the citadel's scene (SYSTEM tab), the quest music played on beside
     * the title's track; now it stops and its holder is empty, as at a fresh start, and the title's Load brings the
     * citadel back with its own track alone.
     */
    @Test
    public void backAtTheTitleAfterTheCitadelsSceneOnlyTheTitlesTrackPlays() throws Exception {
        GameRun game = citadelsScene();
        MainMenuTest.returnToTitle(game);
        MusicTrack title = MainMenuScene.instance.bgm;
        assertTrue(game.runUntil(title::isPlaying, 5));
        game.run(2);
        assertEquals(Collections.singletonList(title.assetPath), musicPlaying());
        assertNull(GuardCallback.questMusic.target);
        game.tap(game.label("mainmenu_load"));
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof CitadelStageAssets
                && GameContext.instance.walkingStage != null && musicPlaying().contains("music/oppressive_gloom.ogg"), 30));
        game.run(2);
        assertEquals(Collections.singletonList("music/oppressive_gloom.ogg"), musicPlaying());
    }

    /**
     * Quest 5 at 52, loaded at the tower entrance by the cloak (its arrival makes the quest music,
     * malicious.ogg, without playing it); the cloak's Travel to the tower clearing: the clearing's load left its own
     * track unplayed for the held quest music and nothing played that, so no music played. Now the quest music plays,
     * the one player, as on a dungeon floor (SoundEffectHandler.start).
     */
    @Test
    public void theClearingReachedByTheCloakPlaysTheQuestMusic() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GuardCallback.questMusic.target = null; // as in a fresh process: an earlier test's game may hold its own
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(52);
        QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
        StageParameter.instance.enterStage(StageType.TOWER_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 3; // on the cloak
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 30));
        // Two steps up (the door above) and one down onto the cloak: its use button.
        for (float dy : new float[] {-90, -90, 90}) {
            TownExitTest.drag(game, 0, dy, 0.05);
        }
        assertEquals(Event6603A.class.getName(), GameContext.instance.buttonHotSpot.eventClassName);
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 200 && (choices.options == null || game.label(Event6603A.optionTravel) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400); // his line
            game.run(0.1);
        }
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event6603A.optionTravel)));
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TowerClearingStageAssets
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        game.run(2);
        assertEquals(Collections.singletonList("music/malicious.ogg"), musicPlaying());
    }

    /**
     * Quest 5 at 52, loaded at the tower entrance by its homestead door; Event6601A to the homestead, its
     * portal (Event6301A, Travel) to the forest's first floor, a fight there won, the floor's gate (Exit) and the map
     * back to the homestead. Leaving the floor paused the held quest track (SoundEffectHandler.stop) and the stage's
     * load left it paused (MusicTrack.play does nothing on a started track), so no music played at the homestead, nor
     * at the tower entrance (Event6302A) and the tower clearing (the cloak) after it. Now the quest music plays on at
     * each, the one player, as on the same route without the floor.
     */
    @Test
    public void theQuestMusicPlaysOnAtTheStagesAfterADungeonFloor() throws Exception {
        GameRun game = toTheForestsFirstFloor();
        // Back and forth on the pad to a fight, won; then to the gate and its Exit.
        BooleanSupplier fight = () -> game.scene() instanceof BattleIntroScene;
        for (int leg = 0; leg < 60 && !fight.getAsBoolean(); leg++) {
            floorWalk(game, leg % 2 == 0 ? 0.9f : 0.1f, 0.5f, fight);
        }
        DungeonDollTakeTest.win(game);
        assertTrue(game.runUntil(() -> Collections.singletonList("music/malicious.ogg").equals(musicPlaying()), 10));
        toTheGate(game, EventD01.exitOption);
        // The map back to the homestead: its quest music plays on, alone.
        travelFromTheMap(game, 15, () -> InventoryParameter.instance.selectedStageType == StageType.HOMESTEAD);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof HomesteadStageAssets
                && GameContext.instance.walkingStage != null && walkerFree(), 60));
        game.run(2);
        assertEquals(Collections.singletonList("music/malicious.ogg"), musicPlaying());
        // Left and up to the tower's door (Event6302A): the tower entrance, the same.
        walk(game, -90, 0, () -> GameContext.instance.walkingStage.x <= 930);
        walk(game, 0, -90, () -> usable("Event6302A"));
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TowerEntranceStageAssets && walkerFree(), 60));
        game.run(2);
        assertEquals(Collections.singletonList("music/malicious.ogg"), musicPlaying());
        // Up to the master, left through the wall's gap, up past the cloak, right to the tower and down onto the cloak:
        // its Travel to the tower clearing, the same.
        app.stage.WalkingStage hero = GameContext.instance.walkingStage;
        walk(game, 0, -90, () -> false);
        walk(game, -90, 0, () -> hero.x <= 380);
        walk(game, 0, -90, () -> hero.y <= 250);
        walk(game, 90, 0, () -> hero.x >= 455);
        walk(game, 0, 90, () -> usable("Event6603A"));
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 200 && (choices.options == null || game.label(Event6603A.optionTravel) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400); // his line
            game.run(0.1);
        }
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event6603A.optionTravel)));
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TowerClearingStageAssets && walkerFree(), 60));
        game.run(2);
        assertEquals(Collections.singletonList("music/malicious.ogg"), musicPlaying());
    }

    /**
     * The same route to the forest's first floor, then its gate's "advance" to floor 1. The floor change
     * paused the held quest track (SoundEffectHandler.stop) and the new floor's start left it paused (MusicTrack.play
     * does nothing on a started track), so floor 1 had no music at all. Now the quest music plays on there, the one
     * player.
     */
    @Test
    public void theQuestMusicPlaysOnTheDeeperFloorsOfADungeon() throws Exception {
        GameRun game = toTheForestsFirstFloor();
        DungeonParameter.instance.isEncounterDisabled = true; // as while the sack is open: the encounter roll is random
        toTheGate(game, EventD01.advanceOption);
        assertTrue(game.runUntil(() -> DungeonParameter.instance.getCurrentDungeonLevel() == 1
                && EventParameter.instance.activeEventClassName == null && !DungeonScene.instance.playerSprite.paused.get(), 60));
        for (int i = 0; i < 10; i++) {
            game.run(0.5);
            assertEquals("sample " + i, Collections.singletonList("music/malicious.ogg"), musicPlaying());
        }
    }

    /**
     * Quest 5 at 52, loaded at the tower entrance by its homestead door; Event6601A to the homestead (its quest music
     * alone), its portal (Event6301A, Travel) and the map's forest to the first floor.
     */
    private static GameRun toTheForestsFirstFloor() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GuardCallback.questMusic.target = null; // as in a fresh process: an earlier test's game may hold its own
        InventoryOverlayScene.sceneInstance = null; // the same: an earlier game's would drag that game's camera
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(52);
        QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
        EventParameter.instance.isHOMESTEADUnlocked = true; // the map's way back
        EventParameter.instance.isDUNGEONFirstTime = false; // not the floors' introduction (DungeonIntroTest)
        StageParameter.instance.enterStage(StageType.TOWER_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 1; // by the homestead's door
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(QuestMusicStageTest::walkerFree, 30));
        assertEquals("music/malicious.ogg", ((MusicTrack) GuardCallback.questMusic.target).assetPath);
        // A step down onto the door (Event6601A): the homestead plays the quest music alone.
        walk(game, 0, 90, () -> usable("Event6601A"));
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HomesteadStageAssets && walkerFree(), 60));
        game.run(2);
        assertEquals(Collections.singletonList("music/malicious.ogg"), musicPlaying());
        // Down and right to the portal; Travel, the forest on the map.
        walk(game, 0, 90, () -> GameContext.instance.walkingStage.y >= 1230);
        walk(game, 90, 0, () -> usable("Event6301A"));
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        for (int i = 0; i < 200 && (choices.options == null || game.label(EventS01.optionTravel) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400); // his line
            game.run(0.1);
        }
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventS01.optionTravel)));
        travelFromTheMap(game, 1, () -> InventoryParameter.instance.selectedDungeonType == DungeonType.FOREST);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && DungeonScene.instance.uiRoot != null
                && !DungeonScene.instance.playerSprite.paused.get() && !DungeonScene.instance.uiRoot.dungeonVisible.get(), 30));
        assertEquals(0, DungeonParameter.instance.getCurrentDungeonLevel());
        return game;
    }

    /** On a floor: along the row to the gate's column and down to it (a fight on the way is won), and that option. */
    private static void toTheGate(GameRun game, String option) throws Exception {
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        BooleanSupplier fight = () -> game.scene() instanceof BattleIntroScene;
        BooleanSupplier atGate = () -> EventD01.class.getName().equals(EventParameter.instance.activeEventClassName);
        int[] gate = DungeonParameter.instance.portalPos;
        for (int i = 0; i < 40 && !atGate.getAsBoolean(); i++) {
            float side = walker.tileX < gate[2] ? 0.9f : walker.tileX > gate[2] ? 0.1f : 0.5f;
            floorWalk(game, side, side == 0.5f ? 0.9f : 0.5f, () -> fight.getAsBoolean() || atGate.getAsBoolean()
                    || side != 0.5f && walker.tileX == gate[2]);
            if (fight.getAsBoolean()) DungeonDollTakeTest.win(game);
        }
        DungeonController hud = DungeonScene.instance.uiRoot;
        for (int i = 0; i < 30 && game.label(EventD01.exitOption) == null; i++) {
            if (hud.dungeonState.advanceRequested.get()) game.tap(400, 400); // his line
            game.run(0.5);
        }
        Entity choice = (Entity) hud.mapLayer.actors.get(Arrays.asList(hud.mapLayer.options).indexOf(option));
        for (int i = 0; i < 10 && EventParameter.instance.activeEventCounterNew.get() == 3; i++) {
            if (choice.isVisible()) game.tap(choice);
            game.run(0.5);
        }
    }

    private static boolean walkerFree() {
        return GameContext.instance != null && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null
                && !GameContext.instance.walkingStage.paused.get();
    }

    /** Whether the stage's use button shows for the event of that (simple) class name. */
    private static boolean usable(String event) {
        return GameContext.instance.buttonHotSpot != null && GameContext.instance.buttonHotSpot.eventClassName.endsWith("." + event)
                && GameContext.instance.stageHud.mainPanelSprite.isVisible();
    }

    /** A drag held on the stage's pad until the condition holds or the walker has stood still half a second (20 s at most). */
    private static void walk(GameRun game, float dx, float dy, BooleanSupplier until) throws InterruptedException {
        app.stage.WalkingStage walker = GameContext.instance.walkingStage;
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        float[] last = {Float.NaN, Float.NaN};
        int[] still = {0};
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.runUntil(() -> {
            if (until.getAsBoolean()) return true;
            still[0] = walker.x == last[0] && walker.y == last[1] ? still[0] + 1 : 0;
            last[0] = walker.x;
            last[1] = walker.y;
            return still[0] >= 5;
        }, 20);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
        assertTrue(walker.x + "," + walker.y, until.getAsBoolean() || still[0] >= 5);
    }

    /** A press held on the floor's pad (its point as parts of the pad's size) until the condition holds (4.5 s at most). */
    private static void floorWalk(GameRun game, float side, float down, BooleanSupplier until) throws Exception {
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] p = game.screenPoint(base, base.getWidth() * side, base.getHeight() * down);
        game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
        game.runUntil(until, 4.5);
        p = game.screenPoint(base, base.getWidth() * side, base.getHeight() * down);
        game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
    }

    /**
     * On the portal's map select: once its view has come to rest (its pan to where he stands), the map dragged by a
     * finger until the node lies well inside the screen, the node tapped, and Travel.
     */
    private static void travelFromTheMap(GameRun game, int node, BooleanSupplier selected) throws InterruptedException {
        assertTrue(game.runUntil(() -> InventoryScene.instance != null && InventoryScene.instance.mapTab.mapLayer != null
                && InventoryScene.instance.mapTab.mapLayer.visible, 20));
        Entity mark = (Entity) InventoryScene.instance.mapTab.stageNodes.get(node);
        for (int i = 0; i < 4; i++) {
            app.ui.ClampedShakeSprite view = GameHelper.getActivityData();
            float[] last = {Float.NaN, Float.NaN};
            int[] still = {0};
            assertTrue(game.runUntil(() -> {
                still[0] = view.getCenterX() == last[0] && view.getCenterY() == last[1] ? still[0] + 1 : 0;
                last[0] = view.getCenterX();
                last[1] = view.getCenterY();
                return still[0] >= 5 && view.chaseEntity == null && !InventoryScene.instance.inventoryLayer.busy.get();
            }, 20));
            float[] at = game.screenPoint(mark, mark.getWidth() / 2, mark.getHeight() / 2);
            if (Math.abs(at[0] - 400) < 250 && Math.abs(at[1] - 260) < 120) {
                break;
            }
            float dx = Math.max(-300, Math.min(300, 400 - at[0])), dy = Math.max(-150, Math.min(150, 260 - at[1]));
            float x = 400 - dx / 2, y = 260 - dy / 2;
            game.touch(TouchEvent.ACTION_DOWN, x, y).run(0.1);
            game.touch(TouchEvent.ACTION_MOVE, x + dx / 2, y + dy / 2).run(0.1);
            game.touch(TouchEvent.ACTION_MOVE, x + dx, y + dy).run(0.1);
            game.touch(TouchEvent.ACTION_UP, x + dx, y + dy).run(0.5);
        }
        game.tap(mark);
        assertTrue(game.runUntil(() -> InventoryScene.instance.inventoryLayer.sackTab.rightButton.buttonType == CommonButtonType.TRAVEL
                && selected.getAsBoolean() && !InventoryScene.instance.inventoryLayer.busy.get(), 5));
        game.tap(InventoryScene.instance.inventoryLayer.sackTab.rightButton.sprite);
    }

    /**
     * The mausoleum with quest 88 running (s26's quest branch) plays its own music (robobozo.ogg, the
     * GraveMausoleumStage's bgMusic) and stops the stage's track for it; the stage's load started its track after
     * that, so two players played.
     */
    @Test
    public void theMausoleumsQuestPlaysOnlyItsOwnMusic() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(88).setActive(true);
        EventParameter.instance.questStatusList.get(88).setProgress(4);
        StageParameter.instance.enterStage(StageType.GRAVE_MAUSOLEUM);
        StageParameter.instance.stageEntryPoint = 1; // by the lantern
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && StageMusicBattleTest.musicPlaying().contains("music/robobozo.ogg"), 60));
        game.run(2);
        assertEquals(java.util.Collections.singletonList("music/robobozo.ogg"), StageMusicBattleTest.musicPlaying());
    }

    /** The music tracks this game plays (its engine's players: a game before it in the JVM may leave its own on). */
    private static List<String> musicPlaying() {
        List<String> playing = new ArrayList<>();
        for (MusicTrack track : new ArrayList<>(TrackRegistry.instance.loopingTracks)) {
            if (track.assetPath.startsWith("music/") && track.isPlaying()
                    && GameHelper.instance.engine.musicManager.musics.contains(track.music)) {
                playing.add(track.assetPath);
            }
        }
        return playing;
    }
}
