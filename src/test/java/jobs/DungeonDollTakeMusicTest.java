package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.mainmenu.MainMenuScene;
import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/** The floor's music around the DEATH doll's take (a class of its own: the dungeon's music handler is a static, as DungeonIntroMusicTest's). */
@RunWith(RobolectricTestRunner.class)
public class DungeonDollTakeMusicTest {

    /** The floor's music, stopped by the encounter the doll takes, plays again when its box is closed. */
    @Test
    public void theFloorsMusicPlaysAgainWhenTheTakesBoxIsClosed() throws Exception {
        // The host's media players get a length, so the floor's music loads and plays (as DungeonTest).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        // A hero of level 99 with HP to outlast the LIBRARY's fights; the LIBRARY open and past (isDungeonCompleted), its
        // proficiency DIAMOND; the DEATH doll unlocked, equipped and at level 30 (as DungeonDollTakeTest).
        GeneralParameter.current.addExperience(150 * 98, 99);
        while (GeneralParameter.current.upgradeAttack()) {
        }
        GeneralParameter.current.takeDamage(-1000000);
        EventParameter.instance.isLIBRARYUnlocked = EventParameter.instance.isLIBRARYAvailable = true;
        EventParameter.instance.questStatusList.get(3).setQuestStage(42);
        for (int i = 0; i < 40; i++) {
            DungeonParameter.instance.increaseDungeonExp(DungeonType.LIBRARY);
        }
        DollParameter dolls = DollParameter.instance;
        dolls.unlockDoll(DollType.DEATH, true);
        InventoryParameter.instance.updateEquippedSlot(InventoryParameter.instance.findMatchingSlotsOnScreen(
                InventoryScreenType.SACK, DollType.DEATH.getInventoryType(), Integer.MIN_VALUE, 1).get(0), EquippedType.DOLL);
        while (dolls.getLevel(DollType.DEATH, false) < 30) {
            dolls.addExperience(DollType.DEATH, true);
        }
        DungeonParameter.instance.enterDungeon(DungeonType.LIBRARY, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 20));
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        MusicTrack music = (MusicTrack) DungeonScene.instance.backgroundMusic.currentTrack;
        assertEquals("music/half_mystery.ogg", music.assetPath);
        assertTrue(game.runUntil(music::isPlaying, 5));
        // Back and forth on the pad: each box of a take closed, until a fight comes after a take; a fought one is won.
        BattleResultDialog box = hud.controlPanel;
        int takes = 0;
        int fightsAfterTake = 0;
        for (int leg = 0; leg < 60 && fightsAfterTake == 0; leg++) {
            DungeonDollTakeTest.walk(game, leg % 2 == 0 ? 0.9f : 0.1f, () -> box.closeButton.visible || game.scene() instanceof BattleIntroScene);
            if (game.scene() instanceof BattleIntroScene) {
                DungeonDollTakeTest.win(game);
                fightsAfterTake += takes > 0 ? 1 : 0;
                assertTrue(game.runUntil(music::isPlaying, 10));
            } else if (box.closeButton.visible) {
                assertTrue(game.runUntil(() -> !box.locked.get(), 10));
                assertFalse(music.isPlaying()); // the encounter stopped it
                game.tap(box.closeButton);
                assertTrue(game.runUntil(() -> !walker.paused.get() && !walker.inputLocked.get() && !hud.dungeonVisible.get(), 10));
                assertTrue("after take " + (takes + 1), game.runUntil(music::isPlaying, 10));
                takes++;
            }
        }
        assertTrue(takes > 0 && fightsAfterTake > 0);
        assertSame(music, DungeonScene.instance.backgroundMusic.currentTrack);
    }
}
