package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the game through {@link GameRun} (the activity under Robolectric, with
 * the game server's and the clock's stand-ins on this machine), lets it run for -Dgame.seconds of game time (10 by
 * default), and prints the scene that shows each second and, at the end, its texts. Not a test: surefire runs it
 * only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        GameRun game = GameRun.start();
        long seconds = Long.getLong("game.seconds", 10L);
        for (long s = 1; s <= seconds; s++) {
            game.run(1);
            System.out.println("GameStart: " + s + " s: scene " + (game.scene() == null ? "none" : game.scene().getClass().getName()));
        }
        for (String text : game.texts()) {
            System.out.println("  text: " + text);
        }
    }
}
