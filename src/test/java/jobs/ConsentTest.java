package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The settings page's consent button, with the consent stand-in answering that consent is required. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** The settings page shows the consent button; a tap on it asks for the consent form. */
    @Test
    public void settingsConsentButtonAsksForForm() throws Exception {
        zza.zza(null).zzb().requireConsentForTest();
        MainMenuScene2.instance = null;
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null && !MainMenuScene.instance.inputBlocked.get(), 20));
        game.tap(MainMenuScene.instance.newsButton);
        assertTrue(game.runUntil(() -> game.label("button_name_UPDATE_CONSENT") != null, 3));
        zzbn forms = zza.zza(null).zzc();
        int asked = forms.getRequestsForTest();
        game.tap(MainMenuScene.instance.chapterSelectPanel.scrollPanel.consentButton.sprite);
        assertTrue(game.runUntil(() -> forms.getRequestsForTest() == asked + 1, 3));
    }
}
