/*
 * Checks a prop's frame animation against game time. Tiles change on the given per-frame
 * durations, and runs repeat the requested number of times. The listener hears the start, each
 * frame change, each finished run and the final finish, in that order. Before each test a 4x1
 * sheet is built into a PropActor attached to a fresh scene, and the looper is advanced in fixed
 * steps to sample the tile shown. The second test routes an animation through the game's
 * ActionCallbackWrapper to check when the game's start and complete calls arrive.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallbackWrapper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import dortador.PropActor;
import geometry.TiledTextureRegion;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.andengine.engine.Engine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scene.Scene;
import sprite.AnimatedSprite;

/** A prop's frame animation steps through its tiles in game time and tells its listener how it goes. */
@RunWith(RobolectricTestRunner.class)
public class FrameAnimationTest {

    private Engine engine;
    private Scene scene;
    private PropActor prop;

    @Before
    public void startEngine() {
        engine = new Engine();
        scene = new Scene();
        engine.setScene(scene);
        // Cutting 128x32 into 4 by 1 gives tiles 0 to 3 of 32 px each, so every tile index the
        // tests use exists on the sheet.
        prop = new PropActor(0, 0, TiledTextureRegion.create(null, 0, 0, 128, 32, 4, 1), engine.getVertexBufferObjectManager());
        scene.attachChild(prop);
        engine.start();
    }

    @After
    public void stopEngine() {
        engine.stop();
    }

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theTilesFollowTheFrameDurationsForTwoRunsThenTheAnimationFinishesOnItsLastFrame() {
        List<String> log = new ArrayList<>();
        AnimationListener listener = new AnimationListener() {
            public void onAnimationStarted(AnimatedSprite s, int loops) {
                log.add("started " + loops);
            }

            public void onAnimationFrameChanged(AnimatedSprite s, int from, int to) {
                log.add("frame " + from + ">" + to);
            }

            public void onAnimationLoopFinished(AnimatedSprite s, int left, int loops) {
                log.add("run done, " + left + " left");
            }

            public void onAnimationFinished(AnimatedSprite s) {
                log.add("finished");
            }
        };
        // tiles 3, 1, 2 for 100, 200, 100 ms; one repeat: 800 ms in all
        prop.animate(new long[] {100, 200, 100}, new int[] {3, 1, 2}, 1, listener);

        // The sample points sit mid-frame. 50 ms is in tile 3's 0-100 window, 150 ms in tile 1's
        // 100-300 window, and 350 ms in tile 2's 300-400 window. The second run repeats this
        // pattern 400 ms later.
        long[] at = {50, 150, 350, 450, 550, 750};
        int[] tile = {3, 1, 2, 3, 1, 2};
        long now = 0;
        // Each step advances only the gap from the previous sample, so the looper clock lands on
        // each sample time.
        for (int i = 0; i < at.length; i++) {
            play(at[i] - now);
            now = at[i];
            assertEquals("tile at " + now + " ms", tile[i], prop.getCurrentTileIndex());
        }
        assertTrue(prop.isAnimationRunning());
        // At 850 ms the second run's end at 800 ms has passed. The animation stops on its last
        // tile, 2, rather than going back to the first.
        play(100);
        assertFalse("finished after two runs", prop.isAnimationRunning());
        assertEquals(2, prop.getCurrentTileIndex());
        // The frame log uses positions in the frame list, not tile numbers. The loop count
        // reported at start is the repeat count. The run-done call comes after the first run with
        // 0 left, while the last run ends with finished instead.
        assertEquals(List.of("started 1", "frame 0>1", "frame 1>2", "run done, 0 left", "frame 2>0", "frame 0>1",
                "frame 1>2", "finished"), log);
    }

    @Test
    public void theGamesAnimationWrapperReportsStartAtTheFirstTickAndCompletionAtTheEnd() {
        int[] calls = {0, 0};
        ActionListener game = new ActionListener() {
            @Override
            public void onStart() {
                calls[0]++;
            }

            @Override
            public void onComplete() {
                calls[1]++;
            }
        };
        // 100 ms per frame over four tiles with a loop count of 0 makes a single 400 ms run.
        prop.animate(100, new int[] {0, 1, 2, 3}, 0, new ActionCallbackWrapper(0, game));
        // onStart has arrived by the first tick, before any frame change.
        play(50);
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        // At 350 ms the last frame is showing but its 100 ms has not run out, so completion has
        // not fired.
        play(300);
        assertEquals("still on the last frame", 0, calls[1]);
        // At 450 ms the run is over, onComplete has been called once, and onStart has not been
        // called again.
        play(100);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
