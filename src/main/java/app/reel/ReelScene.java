package app.reel;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.reel.ReelType;
import com.torrono.beyondcode.brinolin.reel.ReelTypeAssetAbstract;
import entity.Entity;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

/**
 * Shows the assets of a {@link ReelType} on the {@link ReelTransition} scene
 * and starts the reel's start event.
 */
public final class ReelScene extends OrientationHandler {
    public static ReelScene instance;

    // The stage HUD fills the reel in (type, assets, event to resume) before the reel scene opens.
    static {
        instance = new ReelScene();
    }

    /** The scene the reel is shown on, handed over by the transition's background step. */
    public ReelTransition sceneType;

    /** Loads the textures of the reel's assets (the transition's background step calls it). */
    public final Resources resources = new Resources();

    public final class Resources {
        public void load(Engine engine, ResourceLoader loader) {
            if (assets != null) {
                assets.loadResources(engine, loader);
            }
        }
    }

    /** The reel's sprite layer: the reel assets put their sprites on the backdrop through it. */
    public final ReelLayer reelLayer = new ReelLayer();

    public final class ReelLayer {
        public void showSprite(Entity sprite) {
            backdrop.attachChild(sprite);
        }
    }

    /** Builds the reel on the scene handed over in sceneType and starts its event. */
    public void show() {
        if (sceneType != null) {
            scene = sceneType;
        }
        start();
    }

    public ReelSceneHandler     eventHandler;
    public FadeRectangle        overlay;
    public ReelTransition       scene;
    public EventAbstract    startEvent;
    public ReelType             reelType;
    public ReelTypeAssetAbstract assets;
    public String               title;
    public String               subtitle;
    public Entity                  backdrop;

    /**
     * Builds the backdrop, the reel assets and the handler, then the fade overlay, so the overlay
     * is added to the scene after the backdrop.
     */
    @Override
    public void onStart() {
        scene.SceneContext sprite = GameHelper.instance.engine.p;

        backdrop = new Entity(0f, 0f);
        backdrop.setScaleCenter(0f, 0f);
        backdrop.setScale(CommonUtils.scale);
        scene.attachChild(backdrop);

        // Runs before the overlay is created, so the reel's sprites sit between the backdrop and
        // the overlay.
        assets.setUpReel(sprite);

        eventHandler = new ReelSceneHandler(this, scene);

        overlay = new FadeRectangle(0f, CommonUtils.screenWidth, CommonUtils.screenHeight,
                sprite);
        scene.attachChild(overlay);

        String startEventClassName = reelType.reelTypeStartEventClassName;
        String startEventParameter = reelType.reelTypeStartEventParameter;
        // The start event is built from the class name stored on the reel type; when that gives no
        // instance, no event is started and the scene only shows its assets.
        startEvent = EventAbstract.newInstanceByName(startEventClassName);

        if (startEvent != null) {
            startEvent.startEvent(1, startEventParameter);
        }
    }

    /**
     * Releases in roughly the reverse order of onStart. It expects onStart to have run, because
     * overlay, eventHandler and backdrop are dereferenced without null checks.
     */
    @Override
    public void onStop() {
        overlay.detachSelf();
        overlay.dispose();
        overlay = null;
        eventHandler.release();
        eventHandler = null;
        assets.releaseSprites();
        backdrop.detachSelf();
        backdrop.dispose();
        backdrop = null;
    }
}
