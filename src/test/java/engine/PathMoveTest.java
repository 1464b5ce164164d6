/*
 * Checks a MoveAction that drives a sprite along a four-point path over 2.5 s of game time. The
 * sprite is sampled partway through each leg, and each waypoint-finished callback sees the sprite
 * on that waypoint. The game's listener, reached through CompletionCallback, hears one start and
 * one completion. The duration is shared over the legs by length, so each leg's timing follows
 * from the path's 250 px total.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.action.CompletionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import motion.MoveAction;
import motion.MovePath;
import org.andengine.engine.Engine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import region.TextureRegion;
import scene.Scene;
import sprite.Sprite;

/** A path move walks its sprite through every waypoint in game time and tells the game's listener when it is done. */
@RunWith(RobolectricTestRunner.class)
public class PathMoveTest {

    private Engine engine;
    private Scene scene;

    @Before
    public void startEngine() {
        engine = new Engine();
        scene = new Scene();
        engine.setScene(scene);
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
    public void theSpritePassesEachWaypointAndEndsOnTheLastPointWhenTheDurationIsUp() {
        // The sprite is placed at 500,500, so the start log shows the action has moved it onto the
        // path's first point before onStart is heard.
        Sprite sprite = new Sprite(500, 500, new TextureRegion(null, 0, 0, 16, 16), engine.getVertexBufferObjectManager());
        scene.attachChild(sprite);
        // segments of 100, 50 and 100 px: over 2.5 s they begin at 0, 1.0 and 1.5 s
        MovePath path = new MovePath(4).addPoint(0, 0).addPoint(100, 0).addPoint(100, 50).addPoint(0, 50);
        List<String> log = new ArrayList<>();
        ActionListener game = new ActionListener() {
            @Override
            public void onStart() {
                log.add("start at " + sprite.getX() + "," + sprite.getY());
            }

            @Override
            public void onComplete() {
                log.add("complete at " + sprite.getX() + "," + sprite.getY());
            }
        };
        MoveAction.PathListener waypoints = new MoveAction.PathListener() {
            public void onPathStarted(MoveAction m, EventData item) {
            }

            public void onPathWaypointStarted(MoveAction m, EventData item, int i) {
            }

            public void onPathWaypointFinished(MoveAction m, EventData item, int i) {
                log.add("waypoint " + (i + 1) + " at " + sprite.getX() + "," + sprite.getY());
            }

            public void onPathFinished(MoveAction m, EventData item) {
            }
        };
        // CompletionCallback forwards to the game's listener. The waypoints listener receives the
        // per-leg callbacks and logs only the finishes here.
        sprite.registerEntityModifier(new MoveAction(2.5f, path, new CompletionCallback(0, 0, game), waypoints));

        // At 0.5 s the sprite is halfway along the 1 s first leg, so x is near 50 and y is 0. The
        // 2 px tolerance allows for tick timing.
        play(500);
        assertEquals(50f, sprite.getX(), 2f);
        assertEquals(0f, sprite.getY(), 0.001f);
        // At 1.25 s the sprite is halfway through the second leg, which runs from 1.0 to 1.5 s, so
        // x is 100 and y is near 25.
        play(750);
        assertEquals("on the second leg", 100f, sprite.getX(), 0.001f);
        assertEquals(25f, sprite.getY(), 2f);
        // At 2.0 s the sprite is halfway through the third leg, which runs from 1.5 to 2.5 s, so x
        // is near 50 and y is 50. So far only the start and the first two waypoints are logged.
        play(750);
        assertEquals("on the third leg", 50f, sprite.getX(), 2f);
        assertEquals(50f, sprite.getY(), 0.001f);
        assertEquals("not finished before its duration", 3, log.size());
        // At 2.6 s the duration has passed, and the last waypoint and the completion are both
        // logged at the end point.
        play(600);
        assertEquals(List.of("start at 0.0,0.0", "waypoint 1 at 100.0,0.0", "waypoint 2 at 100.0,50.0",
                "waypoint 3 at 0.0,50.0", "complete at 0.0,50.0"), log);
        // Another 0.5 s adds nothing, so the action does not call its listener again after
        // finishing.
        play(500);
        assertEquals("the listener hears the finish once", 5, log.size());
    }
}
