package jobs;

import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sprite.Sprite;
import start.GameRun;

/**
 * The stages' window and lamp light flicker (StageAssetAbstract.runMoveSequence, StageAssetCallback kind 2): the town's
 * lamp light at night fades from 1 to 0.6 over 5 s and back, and the next flicker starts when one ends, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class StageLightFlickerTest {

    @Test
    public void theTownsLampLightFadesDownAndBackAtNight() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process (see StageActivitiesTest.onStage)
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT); // the lamps are lit at night
        app.stage.StageScene.enter(StageType.TOWN, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        Sprite light = ((TownStageAssets) GameContext.instance.stageAssets).lightMajor1;
        assertTrue(light.isVisible());
        assertTrue("alpha " + light.getAlpha(), game.runUntil(() -> light.getAlpha() < 0.65f, 12)); // down near 0.6
        assertTrue("alpha " + light.getAlpha(), game.runUntil(() -> light.getAlpha() > 0.95f, 12)); // and back near 1
        assertTrue("modifiers " + light.getEntityModifierCount(), light.getEntityModifierCount() <= 2);
    }
}
