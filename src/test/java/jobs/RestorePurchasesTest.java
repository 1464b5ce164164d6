package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.LoginPanel;
import app.mainmenu.MainMenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The login panel's "restore purchases", with the purchase stand-in unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RestorePurchasesTest {

    /** The restore's popup closes, the player is told the outcome (nothing restored), the title takes taps again. */
    @Test
    public void restoreClosesAndTells() throws Exception {
        GameRun game = SystemTest.mainMenu(); // the title's own cloud check has come and gone
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.inputBlocked.get(), 5));
        MainMenuScene menu = MainMenuScene.instance;
        LoginPanel panel = menu.loginPanel;
        assertTrue(game.runUntil(() -> panel.expandButton.isVisible(), 5));
        game.tap(panel.expandButton);
        assertTrue(game.runUntil(() -> game.label("button_name_RESTORE_PURCHASES") != null, 3));
        game.tap(panel.restoreButton.sprite);
        assertTrue(game.runUntil(() -> menu.popupOverlay.isVisible(), 3));
        assertTrue(game.runUntil(() -> !menu.popupOverlay.isVisible(), 10));
        assertTrue(game.runUntil(() -> game.label("mainmenu_change_login_restore_purchases_success_info") != null, 3));
        assertTrue(game.runUntil(() -> game.label("mainmenu_change_login_restore_purchases_success_info") == null, 10));
        game.tap(game.label("mainmenu_about"));
        assertTrue(game.runUntil(() -> game.label("company_name") != null, 5));
    }
}
