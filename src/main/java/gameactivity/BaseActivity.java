package gameactivity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import app.mainmenu.StartupScreen;
import app.music.TrackRegistry;
import app.ui.ClampedShakeSprite;

import com.google.android.gms.ads.AdView;

import graphics.SpriteFactory;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

import resource.ResourceLoader;

import surfaceview.GameSurfaceView;

import touch.TouchListener;

import worker.SaveWorker;

/**
 * The game activity's base (the BaseGameActivity side): onCreate makes the camera, the engine with
 * its options and the surface view the scenes are shown on, before the subclass's onCreate goes
 * on. The engine is started and stopped by the subclass's onResume and onPause; the first scene
 * comes with startGame.
 */
public abstract class BaseActivity extends ComponentActivity implements ResourceLoader {
    /** The engine: its update loop, current scene, touch controller and drawing context. */
    public Engine engine;
    /** The content view; touches on it go to the engine. */
    public GameSurfaceView surfaceView;
    /** The camera (GameHelper.getActivityData). */
    public ClampedShakeSprite scene;
    /** The same camera, under the name the stage walker refreshes it by each frame. */
    public ClampedShakeSprite screen;
    /** The game's settings and save keys (SaveManager.prefs). */
    public SharedPreferences preferences;
    /** The banner, at the bottom centre over the game; it loads once the ads are initialized. */
    public AdView adView;
    /** Writes the saves queued on the way back to the title, off the main thread. */
    public final SaveWorker saveWorker = new SaveWorker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = SpriteFactory.getPreferences(this);

        this.scene = new ClampedShakeSprite();
        this.screen = this.scene;
        EngineOptions options = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE_SENSOR, null, this.scene);
        // GameHelper.setScene only switches between single and multi touch where the device
        // reports more than one pointer.
        options.e.multiTouchSupported = this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        options.needsMusic = true;
        options.needsSound = true;
        this.engine = new Engine(options);
        this.engine.enableVibrator(this);

        // A subclass that listens to touches sees each one before the scene; one it consumes goes
        // no further.
        if (this instanceof TouchListener) {
            final TouchListener listener = (TouchListener) this;
            final Engine touchEngine = this.engine;
            touchEngine.o.setTouchEventCallback(event -> listener.consumeEvent(event) || touchEngine.onTouchEvent(event));
        }

        // The game fills the window; the banner lies over it at the bottom centre.
        this.surfaceView = new GameSurfaceView(this, this.engine);
        this.adView = new AdView(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(this.surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(this.adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        this.setContentView(layout);
    }

    @Override
    public Engine getEngine() {
        return this.engine;
    }

    /** Whether the game is up: a scene is on the engine and the engine runs. */
    public final boolean isSceneReady() {
        return this.engine != null && this.engine.u != null && this.engine.mRunning;
    }

    /** Runs the task at the engine's next update, which comes once the engine runs. */
    public final void postWhenReady(Runnable task) {
        this.engine.runOnUpdateThread(task);
    }

    /**
     * The start, once the consent update has answered: the music registry that pause and resume
     * act on, then the first scene. StartupScreen sets itself on the engine through
     * GameHelper.setScene and starts loading the main menu (MainMenuScene2).
     */
    public final void startGame() {
        if (TrackRegistry.instance == null) {
            TrackRegistry.instance = new TrackRegistry(0);
        }
        if (StartupScreen.instance == null) {
            StartupScreen.instance = new StartupScreen();
        }
        StartupScreen.instance.setupContent();
    }
}
