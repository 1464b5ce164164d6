package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStartScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import label.TextLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class MixGameTest {

    @Test
    public void mixGameOpensAndRefusesPlayWithoutIngredients() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        // The alchemy events' changeScene(MIXGAME) fades out into MixGameOpenCallback, which makes this call.
        MixGameStartScene.open();
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_PLAY") != null, 10));
        assertTrue(game.scene() instanceof MixGameScreen);
        assertEquals(SceneType.MIXGAME, GeneralParameter.current.sceneToLoad);
        TextLabel play = MiniScenesTest.find(game, "button_name_PLAY");
        assertNotNull(game.label("mixgame_recipe_book_title"));
        // A new game has no ingredients in the three slots: PLAY says so and starts no round.
        game.tap(play);
        assertTrue(MixGameScene.instance.messageBox.visible);
        assertTrue(game.texts().contains("mixgame_insufficient_play"));
        assertTrue(!com.torrono.beyondcode.brinolin.mixgame.MixGameParameter.instance.hasPendingUpdate);
    }
}
