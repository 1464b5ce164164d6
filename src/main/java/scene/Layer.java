package scene;

import camera.Camera;
import input.TouchEvent;

/**
 * A scene bound to the camera (CameraScene): it stays where the camera looks, as a HUD does. A scene
 * holds such a layer in its {@link Scene#rootLayer}: the layer is updated after the scene's own tree
 * and is offered each touch before it. Touches reach it in the camera's coordinates: its owner scene's
 * point with the view's corner taken off (the surface view adds it).
 */
public class Layer extends Scene {

    public final Camera camera;

    public Layer(final Camera camera) {
        super();
        this.camera = camera;
    }

    public Camera getCamera() {
        return this.camera;
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent event) {
        final float x = this.getCamera().getXMin();
        final float y = this.getCamera().getYMin();
        event.offset(-x, -y);
        try {
            return super.onSceneTouchEvent(event);
        } finally {
            event.offset(x, y);
        }
    }
}
