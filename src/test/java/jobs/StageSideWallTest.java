package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s08_inn.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s08_inn.InnStageAssets;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.LorraTraThroneStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** Walls and people stop the walker from the side, at their edge, not once his box is wholly inside them. */
@RunWith(RobolectricTestRunner.class)
public class StageSideWallTest {

    @Test
    public void workshopWallStopsTheWalkerAtItsLeftEdge() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.WORKSHOP, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 8; i++) {
            StageViewTest.drag(game, 90, 0, 0.3); // east, into the bottom-right wall (x 560..1160, y 420..1020)
        }
        float right = Math.max(walker.getLeft(), walker.getRight());
        assertTrue(walker.x + "," + walker.y, walker.getBottom() > 420 && right > 560 && right < 560 + 12); // one step in
    }

    @Test
    public void throneRoomSoldierStopsTheWalkerAtHisSide() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DREAM_KINGDOM_BRIDGE, 2);
        for (int i = 0; i < 10 && !(GameContext.instance.stageAssets instanceof LorraTraThroneStageAssets); i++) {
            StageViewTest.drag(game, -90, 0, 0.3); // left, off the bridge
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof LorraTraThroneStageAssets
                && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 30));
        WalkingStage walker = GameContext.instance.walkingStage;
        app.hotspot.Entity soldier = ((LorraTraThroneStageAssets) GameContext.instance.stageAssets).nutcrackerLeft;
        for (int i = 0; i < 3; i++) {
            StageViewTest.drag(game, -90, 0, 0.1); // clear of the idol
        }
        for (int i = 0; i < 3; i++) {
            StageViewTest.drag(game, 0, -90, 0.3); // up to the top wall, the soldiers' row
        }
        for (int i = 0; i < 8; i++) {
            StageViewTest.drag(game, -90, 0, 0.3); // west, at the left soldier
        }
        float left = Math.min(walker.getLeft(), walker.getRight());
        assertTrue(walker.x + "," + walker.y, left > (soldier.getLeft() + soldier.getRight()) / 2 && left < soldier.getRight() + 12);
    }

    /** Stopped by the idol's right side under soldier R (the way to the queen), he walks on down along its side. */
    @Test
    public void throneRoomWalkerWalksDownAlongTheIdolsSide() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DREAM_KINGDOM_BRIDGE, 2);
        for (int i = 0; i < 10 && !(GameContext.instance.stageAssets instanceof LorraTraThroneStageAssets); i++) {
            StageViewTest.drag(game, -90, 0, 0.3); // left, off the bridge
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof LorraTraThroneStageAssets
                && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 30));
        WalkingStage walker = GameContext.instance.walkingStage;
        LorraTraThroneStageAssets room = (LorraTraThroneStageAssets) GameContext.instance.stageAssets;
        app.hotspot.Entity idol = (app.hotspot.Entity) GameContext.instance.entities.stream()
                .filter(e -> e instanceof com.torrono.beyondcode.brinolin.stage.actors.IdolActor).findFirst().get();
        float soldier = (room.nutcrackerRight.getLeft() + room.nutcrackerRight.getRight()) / 2;
        for (int i = 0; i < 20 && (walker.getLeft() + walker.getRight()) / 2 < soldier - 8; i++) {
            StageViewTest.drag(game, 30, 0, 0.1); // along the floor to below soldier R
        }
        assertTrue(walker.x + "," + walker.y, Math.abs((walker.getLeft() + walker.getRight()) / 2 - soldier) < 10);
        for (int i = 0; i < 4; i++) {
            StageViewTest.drag(game, 0, -90, 0.3); // up under him, to the top wall
        }
        for (int i = 0; i < 4; i++) {
            StageViewTest.drag(game, -90, 0, 0.3); // left toward the queen, to the idol's right side
        }
        float left = Math.min(walker.getLeft(), walker.getRight()), y = walker.y;
        assertTrue(walker.x + "," + walker.y, left < idol.getRight() && left > idol.getRight() - 12);
        StageViewTest.drag(game, 0, 90, 0.3); // down, along the idol's side
        assertTrue(walker.x + "," + walker.y, walker.y > y + 12);
    }

    /** Held right against the inn's right side (its last column), he walks back every way and up to the door. */
    @Test
    public void innRightSideLetsTheWalkerWalkBack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.INN, 1, true);
        WalkingStage walker = GameContext.instance.walkingStage;
        StageViewTest.drag(game, 90, 0, 1.5); // a held drag right, to the side
        assertTrue(walker.x + "," + walker.y, walker.x > 700);
        for (float[] d : new float[][] {{-90, 0}, {90, 0}, {0, 90}, {0, -90}, {-90, 0}}) {
            float x = walker.x, y = walker.y;
            StageViewTest.drag(game, d[0], d[1], 0.3);
            assertTrue(x + "," + y + " -> " + walker.x + "," + walker.y, Math.abs(walker.x - x) + Math.abs(walker.y - y) > 30);
        }
        StageViewTest.drag(game, 0, -90, 0.3); // up to the door (Event801A, x 584..708)
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
    }

    /** By night down past the inn's base (room door 2's wall) at its left end to the woman, her talk, and back up past it to the door. */
    @Test
    public void innLowerFloorWalkerWalksBackToTheDoor() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        EventParameter.instance.questStatusList.get(1).setStage(1);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        StageParameter.instance.enterStage(StageType.INN);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again; the title's Load
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible() && !MainMenuScene.instance.mainPanel.loadButton.disabled, 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof InnStageAssets
                && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 60));
        run.run(4);
        WalkingStage walker = GameContext.instance.walkingStage;
        walkTo(run, 562, 445); // above the base (x 522..687, y 555..567), right of the rooms' wall end (x 528..568, to y 530)
        TownExitTest.drag(run, 0, 82, 0.01); // a step down, his box in the base's top rows
        walkTo(run, 432, Float.NaN); // left along its top, out past its left end
        walkTo(run, Float.NaN, 546); // down among the quest people
        for (int i = 0; i < 12 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, -30, 0, 0.01); // left to the woman's talk spot
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(walker.x + "," + walker.y, EventQuest00201.class.getName().equals(EventParameter.instance.activeEventClassName));
        for (int i = 0; i < 80 && GameContext.instance.stageEvent != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400); // her talk, tapped through
            }
            run.run(0.5);
        }
        assertTrue(run.runUntil(() -> GameContext.instance.stageEvent == null && !walker.paused.get(), 10));
        walkTo(run, 463, 456); // back up by the base's left end, his box in its top rows
        TownExitTest.drag(run, 90, 0, 0.5); // right, along its top
        for (int i = 0; i < 4 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, 0, -90, 0.3); // up to the stairs door (Event801A)
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(run.runUntil(() -> GameContext.instance.stageAssets instanceof TavernStageAssets, 30));
    }

    /** Left of the avenue woman, his feet 5 px into her box's top rows, a hold right stops him at her side. */
    @Test
    public void avenueWomanStopsASideWalkInHerTopRows() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        app.hotspot.Entity woman = (app.hotspot.Entity) GameContext.instance.entities.stream()
                .filter(e -> e instanceof com.torrono.beyondcode.brinolin.stage.actors.Woman02Actor).findFirst().get();
        float left = Math.min(woman.getLeft(), woman.getRight()); // x 938..962, y 488..496
        walkTo(game, 864, Float.NaN);
        walkTo(game, Float.NaN, 385); // his box's bottom 5 px below her top
        assertTrue(walker.x + "," + walker.y, walker.getBottom() == woman.getTop() + 5 && Math.max(walker.getLeft(), walker.getRight()) < left);
        TownExitTest.drag(game, 90, 0, 1.0); // a hold right, into her left side
        float right = Math.max(walker.getLeft(), walker.getRight());
        assertTrue(walker.x + "," + walker.y, right > left && right < left + 12 && walker.y == 385);
    }

    /** Drags (short ones near it, as a finger taps) until the walker stands at x, then at y (NaN: that axis as it is). */
    private static void walkTo(GameRun game, float x, float y) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 20 && !Float.isNaN(x) && walker.x != x; i++) {
            TownExitTest.drag(game, Math.max(-90, Math.min(90, (x - walker.x) * 7.5f)), 0, Math.abs(x - walker.x) > 40 ? 0.1 : 0.01);
        }
        for (int i = 0; i < 20 && !Float.isNaN(y) && walker.y != y; i++) {
            TownExitTest.drag(game, 0, Math.max(-90, Math.min(90, (y - walker.y) * 7.5f)), Math.abs(y - walker.y) > 40 ? 0.1 : 0.01);
        }
    }

    /** With his box 1 px over the bank counter's right end, a walk up stops at the counter, not behind it. */
    @Test
    public void bankCounterStopsTheWalkerAtItsEnd() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.BANK, 0, true);
        WalkingStage walker = GameContext.instance.walkingStage;
        app.hotspot.Entity counter = (app.hotspot.Entity) GameContext.instance.entities.stream()
                .filter(e -> ((app.hotspot.Entity) e).getTop() == 303).findFirst().get(); // x 50..283, y 303..323
        for (int i = 0; i < 4; i++) {
            StageViewTest.drag(game, 0, -90, 0.3); // up to the counter, in the middle
        }
        StageViewTest.drag(game, 0, 90, 0.01); // a step back down, clear of it
        float end = Math.max(counter.getLeft(), counter.getRight()) - 1;
        for (int i = 0; i < 20 && Math.min(walker.getLeft(), walker.getRight()) != end; i++) {
            StageViewTest.drag(game, Math.max(-90, Math.min(90, (end - Math.min(walker.getLeft(), walker.getRight())) * 7.5f)), 0, 0.01);
        }
        assertTrue(walker.x + "," + walker.y, Math.min(walker.getLeft(), walker.getRight()) == end);
        for (int i = 0; i < 4; i++) {
            StageViewTest.drag(game, 0, -90, 0.3); // up, at the counter's end
        }
        assertTrue(walker.x + "," + walker.y, walker.getTop() > counter.getBottom() - 12);
    }

    /** Placed by the pier's arrival 10 px into broken plank 0's rows, a small step up and a drag down leave him above it. */
    @Test
    public void pierPlankStopsTheWalkerAfterAStepUpFromTheArrival() throws Exception {
        GameRun game = PierPlankTest.onPier();
        WalkingStage walker = GameContext.instance.walkingStage;
        TownExitTest.drag(game, 0, -20, 0.01); // a small step up, his box still in the plank's rows (368..456)
        assertTrue(walker.x + "," + walker.y, walker.y < 270 && walker.getBottom() > 368);
        TownExitTest.drag(game, 0, 90, 1.0); // down onto the broken plank
        assertTrue(walker.x + "," + walker.y, walker.getBottom() < 368 + 12);
    }

    /** Stopped 1-12 px into the avenue woman's side, a walk down passes beside her feet, not through them. */
    @Test
    public void avenueWomanWalkerPassesBesideHerFeetWalkingDown() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        app.hotspot.Entity woman = besideTheAvenueWoman(game);
        float right = Math.max(woman.getLeft(), woman.getRight()), y = walker.y;
        assertTrue(walker.x + "," + y, walker.getTop() < woman.getTop() && walker.getBottom() > woman.getBottom());
        StageViewTest.drag(game, -90, 0, 0.3); // left, into her right side
        float left = Math.min(walker.getLeft(), walker.getRight());
        assertTrue(walker.x + "," + walker.y, left < right && left >= right - 12 && walker.y == y);
        StageViewTest.drag(game, 0, 90, 0.3); // straight down, along her side: past her rows, clear of her box
        assertTrue(walker.x + "," + walker.y, walker.getTop() > woman.getBottom() && Math.min(walker.getLeft(), walker.getRight()) >= right);
    }

    /** Tapped 2 px back out of the avenue woman's side, still 3 px in, a walk down passes beside her feet. */
    @Test
    public void avenueWomanWalkerPassesBesideHerFeetAfterATapBackOut() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        app.hotspot.Entity woman = besideTheAvenueWoman(game);
        float right = Math.max(woman.getLeft(), woman.getRight());
        StageViewTest.drag(game, -90, 0, 0.3); // left, into her right side
        StageViewTest.drag(game, 15, 0, 0.01); // a tap right, part of the way back out
        float left = Math.min(walker.getLeft(), walker.getRight());
        assertTrue(walker.x + "," + walker.y, left < right && left > right - 12);
        StageViewTest.drag(game, 0, 90, 0.3); // straight down, along her side: clear of her box
        assertTrue(walker.x + "," + walker.y, walker.getTop() > woman.getBottom() && Math.min(walker.getLeft(), walker.getRight()) >= right);
    }

    /** Walks the avenue's walker to the right of the woman (x 938..962, y 488..496), his box spanning her foot rows. */
    private static app.hotspot.Entity besideTheAvenueWoman(GameRun game) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        app.hotspot.Entity woman = (app.hotspot.Entity) GameContext.instance.entities.stream()
                .filter(e -> e instanceof com.torrono.beyondcode.brinolin.stage.actors.Woman02Actor).findFirst().get();
        for (int i = 0; i < 12 && walker.x < 940; i++) {
            StageViewTest.drag(game, 90, 0, walker.x < 860 ? 0.3 : 0); // right, below her, to the gap before the man at 1018
        }
        for (int i = 0; i < 12 && walker.y > 412; i++) {
            StageViewTest.drag(game, 0, -90, walker.y > 480 ? 0.3 : 0); // up, till his box spans her foot rows
        }
        return woman;
    }
}
