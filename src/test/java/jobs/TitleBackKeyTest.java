/*
 * Opens the title's account panel through its expand and relogin buttons, presses back, and checks
 * that the main menu shows again with no exit requested.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.LoginPanel;
import app.mainmenu.MainMenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** On the title: the back key closes the account panel, and the menu shows again. */
@RunWith(RobolectricTestRunner.class)
public class TitleBackKeyTest {

    @Test
    public void backClosesTheAccountPanel() throws Exception {
        GameRun game = SystemTest.mainMenu();
        LoginPanel panel = MainMenuScene.instance.loginPanel;
        game.tap(panel.expandButton);
        assertTrue(game.runUntil(() -> game.label("button_name_RELOGIN") != null, 3));
        game.tap(panel.reloginButton.sprite);
        // Waits for the busy flag to clear as well, so the back press is not sent while the login
        // view still reports busy.
        assertTrue(game.runUntil(() -> game.label("button_name_CHANGE_ID") != null && !panel.loginView.busy.get(), 3));
        game.activity.onBackPressed();
        assertTrue(game.runUntil(() -> game.label("button_name_CHANGE_ID") == null && game.label("mainmenu_new") != null, 3));
        // Back must close only the panel, so the scene's exit flag stays unset.
        assertFalse(MainMenuScene.instance.exitRequested.get());
    }
}
