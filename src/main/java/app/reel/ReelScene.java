package app.reel;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.reel.ReelType;
import com.torrono.beyondcode.brinolin.reel.ReelTypeAssetAbstract;
import entity.Entity;

/**
 * Shows the assets of a {@link ReelType} on the {@link ReelTransition} scene
 * and starts the reel's start event.
 */
public final class ReelScene extends OrientationHandler {
    public static ReelScene instance;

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
        backdrop.J(CommonUtils.backdropColor);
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
