package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import camera.Camera;
import entity.Entity;
import entity.EventData;
import gameserver.GameServerStandIn;
import gameserver.NtpStandIn;
import input.TouchEvent;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import label.TextLabel;
import org.andengine.engine.Engine;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import scene.Layer;
import scene.Scene;

/**
 * The game as a player meets it, for the start command and the job tests: the activity made by Robolectric
 * (DungeonActivity, the program's own start, with the game server's and the clock's stand-ins on this machine),
 * game time that runs on the main looper while the loading threads run on the clock, and taps and drags at
 * points of the screen (the 800x480 layout) under the activity's surface view, turned into the camera's scene
 * coordinates for the engine's touch controller as that view turns a finger's pixel.
 */
public final class GameRun {

    static final String ACTIVITY = "com.torrono.beyondcode.brinolin.activity.DungeonActivity";
    /** The screen layout's size, which the camera's view fills. */
    static final float SCREEN_WIDTH = 800f;
    static final float SCREEN_HEIGHT = 480f;

    public final ActivityController<? extends Activity> controller;
    public final Activity activity;
    public final Engine engine;
    /** The activity's touch view (surfaceview/GameSurfaceView), whose size the finger's pixels are on. */
    public final View surfaceView;

    private GameRun(ActivityController<? extends Activity> controller) throws ReflectiveOperationException {
        this.controller = controller;
        this.activity = controller.get();
        this.engine = (Engine) field(this.activity, "engine");
        this.surfaceView = (View) field(this.activity, "surfaceView");
    }

    /** The game started last in this JVM (each test class runs in a JVM of its own). */
    private static GameRun current;
    /** The first exception a background thread (a loading task) let go since the game started. */
    private static volatile Throwable backgroundFault;

    /**
     * Starts the stand-ins and the activity (create, start, resume). A game started before in this JVM ends first
     * (pause, stop, destroy), as Android ends an activity; the game's statics stay, as in one app process, but for
     * the battle's scenes: a test may leave its battle in the middle of an effect (a player's battle ends when its
     * effects are done), and the effects still queued, their tracks and the steps waiting on the intro scene would
     * run in the next game's battle.
     */
    public static GameRun start() throws Exception {
        if (current != null) {
            current.controller.pause().stop().destroy();
        }
        app.battle.control.BattleIntroScene.instance = null;
        app.battle.control.BattleScene.instance = null;
        backgroundFault = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, fault) -> {
            if (backgroundFault == null) {
                backgroundFault = fault;
            }
        });
        GameServerStandIn.startAndPoint();
        NtpStandIn.startAndPoint();
        Class<? extends Activity> activityClass = Class.forName(ACTIVITY).asSubclass(Activity.class);
        current = new GameRun(Robolectric.buildActivity(activityClass).setup());
        return current;
    }

    /**
     * Lets the game run: after each tenth of a second of game time the game's threads (loading tasks, server calls and
     * the stand-in answering them) finish or wait for work before game time moves on, however busy the machine. A
     * fault on the engine's tick comes out of the looper; one on a background thread is thrown here.
     */
    public GameRun run(double seconds) throws InterruptedException {
        for (long step = Math.round(seconds * 10); step > 0; step--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            awaitThreadsAtRest();
            if (backgroundFault != null) {
                throw new AssertionError("a background thread failed", backgroundFault);
            }
        }
        return this;
    }

    /** A thread woken by another may take a moment to run: the game's threads rest 20 ms in a row (at most 10 s). */
    private static void awaitThreadsAtRest() throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        for (long quiet = System.nanoTime(); System.nanoTime() - quiet < 20_000_000L && System.nanoTime() < end; ) {
            Thread.sleep(1);
            if (threadsAtWork()) {
                quiet = System.nanoTime();
            }
        }
    }

    /**
     * Runs until the condition holds, at most the given game seconds (and a little clock time); returns whether it held.
     * The condition is read while the game's threads rest, so a thread that the test's own call started (a server
     * call, a save) is not seen halfway through its work.
     */
    public boolean runUntil(BooleanSupplier condition, double maxSeconds) throws InterruptedException {
        awaitThreadsAtRest();
        for (long step = Math.round(maxSeconds * 10); step > 0; step--) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(0.1);
        }
        // A busy machine may be slow on the loading threads: wait up to 5 s more on the clock, game time standing.
        for (int wait = 0; wait < 50 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitThreadsAtRest();
        return condition.getAsBoolean();
    }

    /**
     * Whether a thread of the game (not a daemon: the JVM's, the test runner's and the stand-ins' are, but for the game
     * server stand-in's HTTP dispatcher, which waits for connections running) runs, waits for a lock or sleeps (a
     * server call's retry).
     */
    private static boolean threadsAtWork() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            Thread.State state = t.getState();
            StackTraceElement[] stack = e.getValue();
            if (!t.isDaemon() && t != Thread.currentThread() && !t.getName().equals("HTTP-Dispatcher")
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED || state == Thread.State.TIMED_WAITING
                    && stack.length > 0 && stack[0].getClassName().equals("java.lang.Thread") && stack[0].getMethodName().equals("sleep"))) {
                return true;
            }
        }
        return false;
    }

    public Scene scene() {
        return this.engine.getScene();
    }

    /** The texts of every visible label of the scene shown, in drawing order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (EventData node : all(n -> n instanceof TextLabel)) {
            texts.add(String.valueOf(((TextLabel) node).getText()).trim());
        }
        return texts;
    }

    /** Every visible node of the scene shown (a hidden node hides its children) that the filter takes. */
    public List<EventData> all(Predicate<EventData> filter) {
        List<EventData> found = new ArrayList<>();
        if (scene() != null) {
            collect(scene(), filter, found);
        }
        return found;
    }

    /** The visible label whose text is the given one, or null. */
    public TextLabel label(String text) {
        for (EventData node : all(n -> n instanceof TextLabel)) {
            if (String.valueOf(((TextLabel) node).getText()).trim().equals(text)) {
                return (TextLabel) node;
            }
        }
        return null;
    }

    /** A tap (down, a tenth of a second, up) at a point of the screen (the 800x480 layout). */
    public GameRun tap(float x, float y) throws InterruptedException {
        touch(TouchEvent.ACTION_DOWN, x, y);
        run(0.1);
        touch(TouchEvent.ACTION_UP, x, y);
        return run(0.1);
    }

    /**
     * A touch (TouchEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP) at a point of the screen (the 800x480 layout), as a
     * finger gives it: the view's pixel under the point, handed on as the activity's surface view hands it.
     */
    public GameRun touch(int action, float x, float y) {
        if (!(x >= 0 && x < SCREEN_WIDTH && y >= 0 && y < SCREEN_HEIGHT)) {
            throw new IllegalArgumentException("no finger touches " + x + "," + y + ": off the 800x480 screen");
        }
        return press(action, (float) Math.floor(x / SCREEN_WIDTH * viewWidth()),
                (float) Math.floor(y / SCREEN_HEIGHT * viewHeight()));
    }

    /** A touch at a pixel of the view, handed on as the surface view hands it (GameSurfaceView.onTouchEvent's sum). */
    private GameRun press(int action, float pixelX, float pixelY) {
        Camera camera = this.engine.camera;
        return hand(action, camera.getXMin() + pixelX / this.surfaceView.getWidth() * camera.getWidth(),
                camera.getYMin() + pixelY / this.surfaceView.getHeight() * camera.getHeight());
    }

    /** Hands the engine's touch controller a touch of the first finger at a scene point, as the surface view does. */
    private GameRun hand(int action, float sceneX, float sceneY) {
        this.engine.o.onHandleTouchEvent(new TouchEvent(sceneX, sceneY, action, 0, null));
        return this;
    }

    private int viewWidth() {
        if (this.surfaceView.getWidth() <= 0 || this.surfaceView.getHeight() <= 0) {
            throw new IllegalStateException("the surface view is not laid out");
        }
        return this.surfaceView.getWidth();
    }

    private int viewHeight() {
        viewWidth();
        return this.surfaceView.getHeight();
    }

    /**
     * A tap on the middle of an entity (e.g. a button's label: the button lies under it), as a finger gives it: the
     * whole pixel of the view under the entity's screen point (see {@link #screenPoint}).
     */
    public GameRun tap(Entity entity) throws InterruptedException {
        float[] point = screenPoint(entity, entity.getWidth() / 2, entity.getHeight() / 2);
        return tap(point[0], point[1]);
    }

    /** Whether the entity lies in a scene drawn with the camera: the stage's or the dungeon's HUD, the camera's own HUD. */
    private boolean cameraBound(Entity entity) {
        EventData root = root(entity);
        return root instanceof Layer || root == this.engine.camera.hud;
    }

    private static EventData root(Entity entity) {
        EventData root = entity;
        while (root instanceof Entity && ((Entity) root).getParent() != null) {
            root = ((Entity) root).getParent();
        }
        return root;
    }

    /** The screen point (the 800x480 layout) of an entity's local point. */
    public float[] screenPoint(Entity entity, float localX, float localY) {
        float[] point = entity.convertLocalToSceneCoordinates(localX, localY);
        Camera camera = this.engine.camera;
        if (!cameraBound(entity)) {
            point[0] -= camera.getXMin();
            point[1] -= camera.getYMin();
        }
        return new float[] {point[0] / camera.getWidth() * SCREEN_WIDTH, point[1] / camera.getHeight() * SCREEN_HEIGHT};
    }

    private static void collect(EventData node, Predicate<EventData> filter, List<EventData> found) {
        if (!node.isVisible()) {
            return;
        }
        if (filter.test(node)) {
            found.add(node);
        }
        if (node instanceof Entity) {
            Entity entity = (Entity) node;
            for (int i = 0; i < entity.getChildCount(); i++) {
                collect(entity.getChildByIndex(i), filter, found);
            }
        }
        // A scene's camera-bound child scene (the stage's or the dungeon's HUD) is drawn over it.
        if (node instanceof Scene && ((Scene) node).getChildScene() != null) {
            collect(((Scene) node).getChildScene(), filter, found);
        }
    }

    static Object field(Object target, String name) throws ReflectiveOperationException {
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
}
