// Stand-in for AndEngine's org.andengine.engine.Engine (the game's code also calls it org.andengine.engine.b_2).
// Own code. There is no renderer: the engine runs its update loop on the Android main looper, one tick
// about every 16 ms of looper time, with the elapsed seconds taken from SystemClock.uptimeMillis, so
// that Robolectric's looper drives game time. Each tick runs the queued runnables, the engine's update
// handlers, the camera and the current scene. Touches reach the current scene through the touch controller.
// The short field and method names (u, m, o, p, v, c, d) are the names the game's code uses.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import camera.Camera;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import org.andengine.engine.options.EngineOptions;
import org.andengine.input.touch.controller.TouchController;
import scene.Scene;
import scene.SceneContext;
import timer.UpdateHandler;

public class Engine {

    /** Milliseconds of looper time between two ticks. */
    public static final long TICK_MILLIS = 16L;

    /** The longest step one tick may take, so that a long pause does not jump the game ahead. */
    public static final float MAX_SECONDS_PER_TICK = 0.25f;

    /** The current scene. */
    public Scene u;
    /** The options the engine was created with. */
    public final EngineOptions m;
    /** The touch controller: hands touches to the current scene. */
    public final TouchController o = new TouchController();
    /** The drawing context (VBOM) every sprite is built with. */
    public final SceneContext p = new SceneContext();
    /** The same drawing context as {@link #p}, under the names other callers read it by. */
    public final SceneContext scene = this.p;
    public final SceneContext sceneContext = this.p;
    /**
     * The music manager (MusicManager): made when the options ask for music (or when there are no
     * options); null otherwise, and the game's music then refuses to load.
     */
    public final app.music.AudioManager musicManager;
    /** The vibrator, once enabled. */
    public Vibrator v;
    public final Camera camera;
    public final Object fontManager = new Object();
    public final Object textureManager = new Object();
    public final ReentrantLock lock = new ReentrantLock(true);
    public volatile boolean mRunning;

    private final ArrayList<UpdateHandler> updateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastTickMillis;
    private final Runnable tick = this::tick;

    public Engine() {
        this(null);
    }

    public Engine(final EngineOptions options) {
        this.m = options;
        this.camera = options != null ? options.getCamera() : null;
        this.musicManager = options == null || options.needsMusic ? new app.music.AudioManager() : null;
        this.o.setTouchEventCallback(this::onTouchEvent);
    }

    public Camera getCamera() {
        return this.camera;
    }

    public SceneContext getVertexBufferObjectManager() {
        return this.p;
    }

    public TouchController getTouchController() {
        return this.o;
    }

    public Object getFontManager() {
        return this.fontManager;
    }

    public Object getTextureManager() {
        return this.textureManager;
    }

    // ---- scene ----

    public Scene getScene() {
        return this.u;
    }

    public void setScene(final Scene scene) {
        this.u = scene;
    }

    // ---- running ----

    /** Starts the ticks on the main looper. */
    public synchronized void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            this.lastTickMillis = SystemClock.uptimeMillis();
            this.handler.postDelayed(this.tick, TICK_MILLIS);
        }
    }

    public synchronized void stop() {
        if (this.mRunning) {
            this.mRunning = false;
            this.handler.removeCallbacks(this.tick);
        }
    }

    private void tick() {
        if (!this.mRunning) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        final float seconds = Math.min(MAX_SECONDS_PER_TICK, Math.max(0L, now - this.lastTickMillis) / 1000f);
        this.lastTickMillis = now;
        this.handler.postDelayed(this.tick, TICK_MILLIS);
        onTickUpdate(seconds);
    }

    /** One step of game time: queued runnables, update handlers, camera, then the scene. */
    public void onTickUpdate(final float secondsElapsed) {
        this.lock.lock();
        try {
            final ArrayList<Runnable> runnables;
            synchronized (this.updateThreadRunnables) {
                runnables = new ArrayList<>(this.updateThreadRunnables);
                this.updateThreadRunnables.clear();
            }
            for (final Runnable runnable : runnables) {
                runnable.run();
            }
            for (final UpdateHandler handler : new ArrayList<>(this.updateHandlers)) {
                if (this.updateHandlers.contains(handler)) {
                    handler.onUpdate(secondsElapsed);
                }
            }
            if (this.camera != null) {
                this.camera.onUpdate(secondsElapsed);
            }
            final Scene scene = this.u;
            if (scene != null) {
                scene.onUpdate(secondsElapsed);
            }
        } finally {
            this.lock.unlock();
        }
    }

    // ---- update handlers and runnables ----

    public void registerUpdateHandler(final UpdateHandler handler) {
        if (handler != null) {
            this.updateHandlers.add(handler);
        }
    }

    /** Same as {@link #registerUpdateHandler}. */
    public void c(final UpdateHandler handler) {
        registerUpdateHandler(handler);
    }

    /** registerUpdateHandler under the name the battle intro scene calls it by. */
    public void run(final UpdateHandler handler) { this.registerUpdateHandler(handler); }

    /** registerUpdateHandler under the name the blacksmith game's round timer start calls it by. */
    public void registerHandler(final UpdateHandler handler) { this.registerUpdateHandler(handler); }

    public void unregisterUpdateHandler(final UpdateHandler handler) {
        this.updateHandlers.remove(handler);
    }

    /** unregisterUpdateHandler under the name the dungeon's sound handler calls. */
    public void unregister(final UpdateHandler handler) {
        unregisterUpdateHandler(handler);
    }

    /** Same as {@link #unregisterUpdateHandler} (the mix game's end drops its countdown task with it). */
    public void g(final UpdateHandler handler) {
        unregisterUpdateHandler(handler);
    }

    /** Runs the runnable at the start of the next tick. */
    public void runOnUpdateThread(final Runnable runnable) {
        runOnUpdateThread(runnable, true);
    }

    /**
     * Runs the runnable at the start of the next tick; when the engine is stopped and
     * onlyWhenEngineRunning is false, it runs on the main looper straight away instead.
     */
    public void runOnUpdateThread(final Runnable runnable, final boolean onlyWhenEngineRunning) {
        if (!onlyWhenEngineRunning && !this.mRunning) {
            this.handler.post(runnable);
            return;
        }
        synchronized (this.updateThreadRunnables) {
            this.updateThreadRunnables.add(runnable);
        }
    }

    /** Same as {@link #runOnUpdateThread(Runnable, boolean)} (the name the inventory calls it by). */
    public void runOnUpdate(final Runnable runnable, final boolean onlyWhenEngineRunning) {
        runOnUpdateThread(runnable, onlyWhenEngineRunning);
    }

    /** Same as {@link #runOnUpdateThread(Runnable, boolean)}. */
    public void d(final Runnable runnable, final boolean onlyWhenEngineRunning) {
        runOnUpdateThread(runnable, onlyWhenEngineRunning);
    }

    /** Same as {@link #runOnUpdateThread(Runnable, boolean)} (s01 EventQuest00303 posts the stage reload with it). */
    public void postRunnable(final Runnable runnable, final boolean onlyWhenEngineRunning) {
        this.runOnUpdateThread(runnable, onlyWhenEngineRunning);
    }

    /** Same as {@link #runOnUpdateThread(Runnable, boolean)} (save MultiCallback posts with it). */
    public void post(final Runnable runnable, final boolean onlyWhenEngineRunning) {
        runOnUpdateThread(runnable, onlyWhenEngineRunning);
    }

    // ---- touch ----

    /** Hands a touch (scene coordinates) to the current scene; returns whether it was taken. */
    public boolean onTouchEvent(final TouchEvent event) {
        final Scene scene = this.u;
        if (scene == null) {
            return false;
        }
        this.lock.lock();
        try {
            // As the engine does: the camera's HUD (an inventory's, drawer's or utility's top layer) takes the
            // touch first, in the camera's coordinates (the view's corner taken off); the scene gets what the HUD leaves.
            final Scene hud = this.camera == null ? null : this.camera.hud;
            if (hud != null) {
                final float x = this.camera.getXMin();
                final float y = this.camera.getYMin();
                event.offset(-x, -y);
                try {
                    if (hud.onSceneTouchEvent(event)) {
                        return true;
                    }
                } finally {
                    event.offset(x, y);
                }
            }
            return scene.onSceneTouchEvent(event);
        } finally {
            this.lock.unlock();
        }
    }

    public boolean enableVibrator(final android.content.Context context) {
        this.v = (Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        return this.v != null;
    }
}
