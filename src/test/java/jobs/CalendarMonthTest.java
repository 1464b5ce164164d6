/*
 * Opens the drawer straight onto its calendar page over a new game. It checks that the title
 * carries the message key of the month in DrawerParameter's calendarDate, then taps the next
 * button twice and checks the title and the month offset.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.doll.ui.CalendarScreen;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.DrawerSceneHost;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import hud.HudScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The drawer's calendar page (opened as ScreensTest.drawerCalendarNextMonth opens it): its title names the month. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMonthTest {

    @Test
    public void calendarTitleNamesTheShownMonth() throws Exception {
        GameRun game = InventoryTest.newGame();
        DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.CALENDAR, DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER);
        // The HUD scene hosts the drawer, so waiting for it is waiting for the page to open; the
        // extra second lets the screen set its title.
        assertTrue(game.runUntil(() -> game.scene() == HudScene.instance, 5));
        game.run(1);
        CalendarScreen calendar = DrawerScene.instance.drawer.calendarScreen;
        int month = DrawerParameter.instance.calendarDate.month;
        // The trailing space keeps a month such as 1 from matching a longer key like
        // calendar_month_12.
        assertTrue(String.valueOf(calendar.monthYearText.getText()).contains("calendar_month_" + month + " "));
        game.tap(calendar.nextButton.sprite);
        game.run(1);
        // For a shown month of 3, one tap must bring calendar_month_4 into the title.
        assertTrue(String.valueOf(calendar.monthYearText.getText()).contains("calendar_month_" + (month + 1) % 10 + " "));
        // The next button hides one month on (the first commit's CalendarScreen): a second tap leaves the offset at 1.
        game.tap(calendar.nextButton.sprite);
        game.run(1);
        assertEquals(1, DrawerParameter.instance.monthOffset);
    }
}
