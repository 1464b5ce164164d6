package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene2;
import app.mainmenu.StartupScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The program's start: the activity's consent continuation sets StartupScreen on the engine, which loads the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartShowsStartupScreenThenTheMainMenu() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.scene() instanceof StartupScreen, 2));
        assertTrue(game.runUntil(() -> game.scene() instanceof MainMenuScene2, 20));
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 10));
    }
}
