package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import entity.Entity;
import entity.EventData;
import gameserver.GameServerStandIn;
import gameserver.NtpStandIn;
import java.lang.reflect.Field;
import java.time.Duration;
import label.TextLabel;
import org.andengine.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): creates the game's activity under Robolectric, with the game server's and the
 * clock's stand-ins on this machine, lets the engine's loop run for -Dgame.seconds of game time (10 by default),
 * and prints the scene that shows and its texts. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    static final String ACTIVITY = "com.torrono.beyondcode.brinolin.activity.DungeonActivity";

    @Test
    public void start() throws Exception {
        GameServerStandIn.startAndPoint();
        NtpStandIn.startAndPoint();
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(ACTIVITY).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("GameStart: " + ACTIVITY + " is not in the build yet (see target/settle-report.txt)");
            return;
        }
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        long seconds = Long.getLong("game.seconds", 10L);
        Engine engine = (Engine) field(activity, "engine");
        for (long s = 1; s <= seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("GameStart: " + s + " s: scene " + (engine.getScene() == null ? "none" : engine.getScene().getClass().getName()));
        }
        if (engine.getScene() != null) {
            print(engine.getScene(), "  ");
        }
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void print(EventData node, String indent) {
        if (node instanceof TextLabel && node.isVisible()) {
            System.out.println(indent + "text: " + ((TextLabel) node).getText());
        }
        if (node instanceof Entity) {
            Entity entity = (Entity) node;
            for (int i = 0; i < entity.getChildCount(); i++) {
                print(entity.getChildByIndex(i), indent);
            }
        }
    }
}
